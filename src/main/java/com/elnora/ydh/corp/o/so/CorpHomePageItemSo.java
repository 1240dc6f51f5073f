/*
 * Holds one period's order amount and order count from the home page JSON; both are primitives, so
 * an absent value reads as 0, and the amount is a double subject to floating-point rounding.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

/**
 * 首页一个时段（今天、昨天、本月）的订货金额和订单笔数。Missing values read as 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpHomePageItemSo extends BaseSo
{

	private static final long serialVersionUID = 1L;

	private double money;
	private int orderCount;

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

}
