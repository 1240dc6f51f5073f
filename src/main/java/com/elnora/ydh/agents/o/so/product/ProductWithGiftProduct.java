/*
 * Resolves which gift the product's promotion grants for the quantity now in the shopping cart,
 * and exposes that gift, its product name, its count and the strategy's meet count. Each gift
 * lookup passes the cart count to PromotionUtils, so the results follow changes to the cart count.
 * Failed lookups yield null or 0.
 */
package com.elnora.ydh.agents.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.util.PromotionUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductWithGiftProduct extends ProductWithShoppingCart {
	private static final long serialVersionUID = 1L;

	public double getGiftTotalCount() {
		return PromotionUtils.getGiftTotalCount(getPromotionStrategy(), getShoppingCartCountDoubleValue());
	}

	public String getGiftProductName() {
		String result = null;
		try {
			result = getGiftProduct().getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private Product getGiftProduct() {
		return getGift().getProduct();
	}

	public GiftSo getGift() {
		return PromotionUtils.getGift(getPromotionStrategy(), getShoppingCartCountDoubleValue());
	}

	/**
	 * Returns 0 when no gift applies or the lookup throws.
	 */
	public double getGiftCountDoubleValue() {
		double result = 0;
		try {
			GiftSo gift = getGift();
			Double gifts0Count = gift.getCount().doubleValue();
			result = gifts0Count;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads the strategy's meetCount; returns 0 when there is no strategy.
	 */
	public double getMeetCountDoubleValue() {
		double result = 0;
		try {
			PromotionSo promotionStrategy = getPromotionStrategy();
			double minMeetCount = promotionStrategy.getMeetCount();
			result = minMeetCount;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public boolean hasGift() {
		return PromotionUtils.hasGift(getPromotionStrategy(), getShoppingCartCountDoubleValue());
	}

}
