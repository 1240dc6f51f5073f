/*
 * Payment amounts for one order as sent by the server; unPaidMoney is read as given and is not
 * computed from orderMoney and paidMoney here.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//订单的已付/未付金额
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaidMoneySo extends BaseSo {
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive doubles, so an absent key reads as 0.0 rather than null.
	 */
	private double orderMoney;
	private double paidMoney;
	private double unPaidMoney;

	public double getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(double orderMoney) {
		this.orderMoney = orderMoney;
	}

	public double getPaidMoney() {
		return paidMoney;
	}

	public void setPaidMoney(double paidMoney) {
		this.paidMoney = paidMoney;
	}

	public double getUnPaidMoney() {
		return unPaidMoney;
	}

	public void setUnPaidMoney(double unPaidMoney) {
		this.unPaidMoney = unPaidMoney;
	}
}
