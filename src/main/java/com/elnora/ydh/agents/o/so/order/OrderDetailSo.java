/*
 * One goods line of an order as returned by the server: ids, product code and name, spec text,
 * unit, thumbnail URL, quantity, the dealt price next to the order price, a gift flag and the
 * promotion that applied. Quantity and prices are primitive doubles and read 0.0 when missing.
 */
package com.elnora.ydh.agents.o.so.order;

import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//订单的一个商品明细
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetailSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String orderNum;
	//商品id
	private Long lastProductId;
	private String productCode;
	private String productName;
	//规格描述
	private String description;
	private String productUnitName;
	/**
	 * The JSON key is imgUrl_200, underscore included, because the accessors are getImgUrl_200 and
	 * setImgUrl_200.
	 */
	private String imgUrl_200;
	private double count;
	//成交单价
	private double price;
	//订货价
	private double originPrice;
	//1为赠品
	private int isGift;
	private PromotionSo promotionStrategy;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public Long getLastProductId() {
		return lastProductId;
	}

	public void setLastProductId(Long lastProductId) {
		this.lastProductId = lastProductId;
	}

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

	public String getImgUrl_200() {
		return imgUrl_200;
	}

	public void setImgUrl_200(String imgUrl_200) {
		this.imgUrl_200 = imgUrl_200;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	/**
	 * Both prices are stored as given, so a line priced 8.0 against an origin of 10.0 keeps both
	 * values and nothing here derives the 2.0 gap.
	 */
	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getOriginPrice() {
		return originPrice;
	}

	public void setOriginPrice(double originPrice) {
		this.originPrice = originPrice;
	}

	/**
	 * Primitive int; an absent key reads 0, so the line counts as not a gift.
	 */
	public int getIsGift() {
		return isGift;
	}

	public void setIsGift(int isGift) {
		this.isGift = isGift;
	}

	/**
	 * Null when the line has no promotion key.
	 */
	public PromotionSo getPromotionStrategy() {
		return promotionStrategy;
	}

	public void setPromotionStrategy(PromotionSo promotionStrategy) {
		this.promotionStrategy = promotionStrategy;
	}
}
