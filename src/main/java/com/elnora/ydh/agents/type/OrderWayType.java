/*
 * Whether placing an order clears the shopping cart, 0 for no and 1 for yes.
 */
package com.elnora.ydh.agents.type;

public class OrderWayType {
	/**
	 * 从预览图下单方式
	 */
	public final static int DO_NOT_CLEAR_SHOPPING_CART = 0;
	/**
	 * 从购物车下单方式
	 */
	public final static int CLEAR_SHOPPING_CART = 1;
}
