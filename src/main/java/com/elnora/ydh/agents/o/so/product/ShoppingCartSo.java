/*
 * Wraps the cart quantity of a product.
 */
package com.elnora.ydh.agents.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//商品在购物车里的数量
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShoppingCartSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	/**
	 * A nullable Double, so quantities can be fractional (for example 1.5) and a missing count
	 * stays null rather than 0.
	 */
	private Double count;

	public Double getCount() {
		return count;
	}

	public void setCount(Double count) {
		this.count = count;
	}
}
