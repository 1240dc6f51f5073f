/*
 * Holds one board statistics row as read from JSON. The numeric fields are primitives, so absent
 * ones read as 0. money is a double while the two counts are ints, and unitName goes with
 * itemCount; for example, itemCount 12 with unitName 箱 means twelve of that unit.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

/**
 * 看板统计的一行：名称（月份 yyyy-MM、地区、商品或客户名）、金额、订单笔数、商品数量及其单位。
 * It has no id on purpose: StatisticsDataVo answers -1 for every row.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StatisticsDataSo extends BaseSo
{

	private static final long serialVersionUID = 1L;

	private String name;
	private double money;
	private int orderCount;
	private int itemCount;
	private String unitName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

}
