/*
 * Adds pricing, promotion and naming helpers for product display. Order, origin and classified
 * market prices all come from the first price-list entry and fall back to 0 when it cannot be
 * read. The actual purchase price combines the order price with the promotion strategy through
 * AppHelper, with or without a purchase count. The description methods turn these numbers into
 * display text, and the method code from getPromotionStrategyMethod selects the promotion resource
 * ids.
 */
package com.elnora.ydh.agents.o.so.product;

import android.content.Context;

import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.image.IImage200;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductWithItem extends ProductSoWithMergeGoods implements IImage200 {
	private static final long serialVersionUID = 1L;

	@JsonIgnore
	public CharSequence getMarketPriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getMarketPrice());
	}

	@JsonIgnore
	public CharSequence getOriginOrderPriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getOriginOrderPrice(), R.string.tpl_origin_order_price);
	}

	/**
	 * Reads the same first price entry as getOrderPrice, so both give the same value.
	 */
	public double getOriginOrderPrice() {
		double result = 0;
		try {
			ProductPriceSo productPriceSo = getPriceList().get(0);
			result = productPriceSo.getOrderPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@JsonIgnore
	public CharSequence getMarketPriceDesc(Context context, boolean isMultiMarketPrice) {
		double price = 0;

		// The classified market price is used only when requested and the first spec name has
		// text; otherwise the product-level market price is used.
		if (isMultiMarketPrice && StringUtils.hasText(getMulspec1Name()))
			price = getClassificationMarketPrice();
		else
			price = getUnificationMarketPrice();

		return AppHelper.getPriceDesc(context, price, R.string.tpl_market_price);
	}

	/**
	 * 真正的市场价
	 */
	public double getUnificationMarketPrice() {
		return getMarketPrice();
	}

	/**
	 * 分类的市场价
	 */
	public double getClassificationMarketPrice() {
		double result = 0;
		try {
			ProductPriceSo productPriceSo = getPriceList().get(0);
			result = productPriceSo.getMarketPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public Integer getPromotionStrategyResId() {
		int strategyMethod = getPromotionStrategyMethod();
		return PromotionStrategyMethodType.getPromotionStrategyResId(strategyMethod);
	}

	public Integer getPromotionStrategyResId2() {
		int iPromotionStrategyMethod = getPromotionStrategyMethod();
		return PromotionStrategyMethodType.getPromotionStrategyResId2(iPromotionStrategyMethod);
	}

	public Integer getPromotionStrategyResIdWithPhoto() {
		int iPromotionStrategyMethod = getPromotionStrategyMethod();
		return PromotionStrategyMethodType.getPromotionStrategyResIdWithPhoto(iPromotionStrategyMethod);
	}

	@JsonIgnore
	public CharSequence getNameDesc(Context context) {
		String nameSpec = getNameSpec(context);
		return AppHelper.getNameDesc(context, nameSpec, getPromotionStrategyMethod());
	}

	@JsonIgnore
	public String getNameSpec(Context context) {
		return AppHelper.getNameSpec(context, getSpec(), getName());
	}

	/**
	 * Returns 0 when there is no strategy or reading it throws, so callers receive 0 rather than
	 * an exception.
	 */
	public int getPromotionStrategyMethod() {
		int result = 0;
		try {
			PromotionSo promotionStrategy = getPromotionStrategy();
			if (promotionStrategy != null)
				return promotionStrategy.getMethod();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@JsonIgnore
	public CharSequence getOrderPriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getOrderPrice());
	}

	@JsonIgnore
	public boolean isOrderPriceIsFinalPrice(Context context) {
		// Compares the two formatted price texts rather than the numbers, so prices that format
		// identically count as equal. Any exception leaves the result true.
		boolean result = true;
		try {
			String orderPriceDesc = getOrderPriceDesc(context).toString();
			String actualPurchasePriceDesc = getActualPurchasePriceDesc(context).toString();
			if (!orderPriceDesc.equals(actualPurchasePriceDesc))
				result = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@JsonIgnore
	public CharSequence getActualPurchasePriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getActualPurchasePrice());
	}

	@JsonIgnore
	public CharSequence getActualPurchasePriceDesc(Context context, double count) {
		return AppHelper.getPriceDesc(context, getActualPurchasePrice(count));
	}

	/**
	 * The count-free variant; the overload below also passes a purchase count to AppHelper.
	 */
	public double getActualPurchasePrice() {
		double orderPrice = getOrderPrice();
		PromotionSo promotionStrategy = getPromotionStrategy();
		return AppHelper.getActualPurchasePrice(orderPrice, promotionStrategy);
	}

	public double getActualPurchasePrice(double count) {
		double orderPrice = getOrderPrice();
		PromotionSo promotionStrategy = getPromotionStrategy();
		return AppHelper.getActualPurchasePrice(orderPrice, promotionStrategy, count);
	}

	/**
	 * Returns 0 when the price list is missing or empty, since the exception from the lookup is
	 * caught.
	 */
	public double getOrderPrice() {
		double result = 0;
		try {
			ProductPriceSo productPriceSo = getPriceList().get(0);
			result = productPriceSo.getOrderPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@JsonIgnore
	@Override
	public String getImgUrl200Whole(Context context) {
		return AppHelper.getImageUrl(context, getImgUrl_200());
	}

	@JsonIgnore
	public String getImgUrl_480Whole(Context context) {
		return AppHelper.getImageUrl(context, getImgUrl_480());
	}

}
