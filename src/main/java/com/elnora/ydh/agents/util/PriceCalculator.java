/*
 * Subclasses supply getPrice. The count is held here and starts at 0.0, so before setCount the
 * product that getTotalPrice rounds is 0.
 */
package com.elnora.ydh.agents.util;

import com.quavanor.mobile.util.NumberUtils;

/**
 * 价格计算：单价由子类计算，总价 = 单价 × 数量，保留两位小数
 */
public abstract class PriceCalculator {
	private double count;

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	/**
	 * 单价
	 */
	public abstract double getPrice();

	/**
	 * 总价
	 */
	public double getTotalPrice() {
		// For example, price 2.5 and count 3 give 7.5 before rounding.
		return NumberUtils.getRoundValue(getPrice() * getCount(), 2);
	}
}
