/*
 * Item product that reads its quantity from the attached shopping cart, caches that quantity as a
 * double, and multiplies it by the actual purchase price to get a cart subtotal.
 */
package com.elnora.ydh.agents.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductWithShoppingCart extends ProductWithItem {

	private static final long serialVersionUID = 1L;

	private Double shoppingCartCountDoubleValue;

	/**
	 * Example: a price of 12.5 and a count of 4 give 50.0. If the price lookup throws, the stack
	 * trace is printed and 0 is returned.
	 */
	public double getShoppingCartSubtotalPrice() {
		double ret = 0;
		try {
			double price = getActualPurchasePrice();
			double count = getShoppingCartCountDoubleValue();
			ret = price * count;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * The first call copies the cart count into the cached field, and later calls reuse it. A
	 * changed cart count is not seen until the setter stores null or a new value. A missing cart
	 * or count prints the error and yields 0.
	 */
	public double getShoppingCartCountDoubleValue() {
		double ret = 0;
		try {
			if (this.shoppingCartCountDoubleValue == null) {
				this.shoppingCartCountDoubleValue = this.getShoppingCart().getCount().doubleValue();// 取购物车中的数量
			}
			ret = this.shoppingCartCountDoubleValue;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public void setShoppingCartCountDoubleValue(Double shoppingCartCountDoubleValue) {
		this.shoppingCartCountDoubleValue = shoppingCartCountDoubleValue;
	}

}
