/*
 * Uses 1 for a discount order and 0 for a regular order.
 */
package com.elnora.ydh.agents.type;

/**
 * 是折扣订单类型
 */
public class IsDiscountOrderType {
	public final static int IS = 1;
	public final static int IS_NOT = 0;
}
