/*
 * Prices one commodity: the product's order price is passed with the promotion strategy and the
 * count to AppHelper, and the result is rounded to two decimal places.
 */
package com.elnora.ydh.agents.util;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

public class CommodityPriceCalculator extends PriceCalculator {
	private Product product;
	private PromotionSo promotionStrategy;

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public PromotionSo getPromotionStrategy() {
		return promotionStrategy;
	}

	public void setPromotionStrategy(PromotionSo promotionStrategy) {
		this.promotionStrategy = promotionStrategy;
	}

	@Override
	public double getPrice() {
		// The product must be set before calling this, or product.getOrderPrice() throws
		// NullPointerException. getCount is not declared here and comes from the superclass.
		return NumberUtils.getRoundValue(AppHelper.getActualPurchasePrice(
				product.getOrderPrice(), promotionStrategy, getCount()), 2);
	}
}
