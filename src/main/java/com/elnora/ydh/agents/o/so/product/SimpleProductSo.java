/*
 * One entry of productEntries when placing an order.
 */
package com.elnora.ydh.agents.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//下单的一个商品：productEntries里的一项
@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleProductSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	private Long productId;
	/**
	 * Primitive doubles default to 0 when the JSON omits them, so a missing count or money reads
	 * as zero. A missing productId reads as null instead.
	 */
	private double count;
	private double money;

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}
}
