/*
 * One product line in a logistics bill, giving the quantity on this bill next to the quantity
 * bought and the quantity already shipped out, plus the product's code, name, spec text, unit and
 * its linked order detail.
 */
package com.elnora.ydh.agents.o.so.order;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//物流单里的一个商品
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsBillGoodSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	private String productCode;
	private String productName;
	private String description;
	private String productUnitName;
	//本单数量
	private double count;
	//购买数量
	private double buyCount;
	//已出库数量
	private double outStorageCount;
	private OrderDetail orderDetail;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProductUnitName() {
		return productUnitName;
	}

	public void setProductUnitName(String productUnitName) {
		this.productUnitName = productUnitName;
	}

	/**
	 * All three quantities are primitive doubles, so fractional amounts pass through and an absent
	 * key reads 0.0; nothing here checks them against one another.
	 */
	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public double getBuyCount() {
		return buyCount;
	}

	public void setBuyCount(double buyCount) {
		this.buyCount = buyCount;
	}

	public double getOutStorageCount() {
		return outStorageCount;
	}

	public void setOutStorageCount(double outStorageCount) {
		this.outStorageCount = outStorageCount;
	}

	/**
	 * Nested order detail bound from the same JSON object; null when the key is absent.
	 */
	public OrderDetail getOrderDetail() {
		return orderDetail;
	}

	public void setOrderDetail(OrderDetail orderDetail) {
		this.orderDetail = orderDetail;
	}
}
