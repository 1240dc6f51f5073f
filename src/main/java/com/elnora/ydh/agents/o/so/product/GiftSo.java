/*
 * Describes one gift of a promotion strategy: the gift product, its ids, the count as a
 * BigDecimal, and a separate double calculateCount. It implements IGift by delegating to the
 * wrapped Product. Those IGift getters are @JsonIgnore, so they are not written as JSON
 * properties. Three of the four product-delegating getters catch any exception, including a null
 * product, print it and return null.
 */
package com.elnora.ydh.agents.o.so.product;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;
import com.elnora.sdk.o.IGift;

import java.math.BigDecimal;

/**
 *  赠品
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftSo extends BaseSo implements IGift {

	private static final long serialVersionUID = 1L;

	/**
	 * A quantity set locally and kept apart from the server's count; getCalculateCountString
	 * renders this value, not count.
	 */
	private double calculateCount;

	protected Long id;
	protected Long dbid;
	protected Long promotionStrategyId;
	protected Product product;
	protected Long productId;
	/**
	 * Product.getPromotionInfo2 reads this with intValue, which drops the fraction, so a count of
	 * 2.5 is shown as 2.
	 */
	protected BigDecimal count;

	public double getCalculateCount() {
		return calculateCount;
	}

	public void setCalculateCount(double calculateCount) {
		this.calculateCount = calculateCount;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDbid() {
		return dbid;
	}

	public void setDbid(Long dbid) {
		this.dbid = dbid;
	}

	public Long getPromotionStrategyId() {
		return promotionStrategyId;
	}

	public void setPromotionStrategyId(Long promotionStrategyId) {
		this.promotionStrategyId = promotionStrategyId;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public BigDecimal getCount() {
		return count;
	}

	public void setCount(BigDecimal count) {
		this.count = count;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	@Override
	@JsonIgnore
	public String getImgUrl200Whole(Context context) {
		String str = null;
		// A null product or any failure in the image lookup is printed, and null is returned.
		try {
			str = getProduct().getImgUrl200Whole(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	@JsonIgnore
	@Override
	public String getCalculateCountString() {
		// Formats calculateCount, not count, as a whole-number string through
		// NumberUtils.toIntString.
		return NumberUtils.toIntString(getCalculateCount());
	}

	@JsonIgnore
	@Override
	public String getProductName(Context context) {
		// Unlike the neighbouring getters there is no try here, so a null product throws
		// NullPointerException to the caller.
		return getProduct().getNameSpec(context);
	}

	@JsonIgnore
	@Override
	public String getProductProductUnitName() {
		String str = null;
		try {
			str = getProduct().getProductUnitName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	@JsonIgnore
	@Override
	public String getProductCode() {
		String str = null;
		try {
			str = getProduct().getCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
}
