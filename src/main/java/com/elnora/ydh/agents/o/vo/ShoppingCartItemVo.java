/*
 * Wraps one cart Product plus a quantity, and exposes prices, names, limits and promotion data for
 * display. The quantity is cached in count: getCount fills it from the product's cart count on
 * first use, and setCount can override it. The subtotal multiplies that count by a per-unit price
 * that the product computes from the same count. Most getters catch exceptions, so a missing
 * product yields 0 or null. getProduct, however, creates and keeps an empty Product.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ObjectUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.PromotionSoHelper;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;
import com.elnora.ydh.agents.util.CommodityPriceCalculator;

public class ShoppingCartItemVo extends BaseVo {
	private static final long serialVersionUID = 1L;
	
	private Product product;
	
	/**
	 * Null until getCount or setCount fills it. Once it is set, getCount stops reading the
	 * product's cart count, so later changes to the product's count are not seen here.
	 */
	public Double count;

	/**
	 * Returns null when product is null, because the resulting NullPointerException is caught and
	 * printed.
	 */
	public Long getId() {
		Long result = null;
		try {
			result = this.product.getProductId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public double getOrderPrice() {
		return getProduct().getOrderPrice();
	}
	
	public void setProductSo(Product productSo) {
		this.product = productSo;
	}
	
	/**
	 * getCount runs here and again inside getActualPurchasePrice; the first call caches count.
	 * Example: count 3 and actual price 12.5 give a subtotal of 37.5.
	 */
	public double getSubtotalPrice() {
		return getCount() * getActualPurchasePrice();
	}
	
	/**
	 * Passes the current count so the product can price by quantity. Any exception, such as a null
	 * product, gives 0.
	 */
	public double getActualPurchasePrice() {
		double result = 0;
		try {
			result = product.getActualPurchasePrice(getCount());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public CharSequence getPriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getSubtotalPrice());
	}
	
	public CharSequence getActualPurchasePriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getActualPurchasePrice());
	}

	/**
	 * If the product is null, or its cart count is null, the exception from the unboxing is
	 * caught. count then stays null and 0 is returned, so the lookup is retried on the next call.
	 */
	public double getCount() {
		double result = 0;
		try {
			if (this.count == null) {
				this.count = this.product.getShoppingCartCountDoubleValue();
			}
			result = this.count;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public Integer getPromotionStrategyResId() {
		return PromotionStrategyMethodType.getPromotionStrategyResId(getPromotionStrategyMethod());
	}
	
	public CharSequence getName(Context context) {
		return getProduct().getNameDesc(context);
	}
	
	public CharSequence getName() {
		return getProduct().getName();
	}
	
	/**
	 * Returns 0 when product is missing, so getPromotionStrategyResId then looks up method 0.
	 */
	public int getPromotionStrategyMethod() {
		int result = 0;
		try {
			result = this.product.getPromotionStrategyMethod();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getCode() {
		String result = null;
		try {
			result = this.product.getCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getProductUnitName() {
		String result = null;
		try {
			result = this.product.getProductUnitName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void setCount(Double count) {
		this.count = count;
	}

	/**
	 * Unlike the try/catch getters, this one stores a new empty Product when none is set. After
	 * any call to it, getId and the other getters read that empty product instead of hitting the
	 * null path.
	 */
	public Product getProduct() {
		if (product == null) {
			product = new Product();
		}
		return product;
	}

	public Long getProductSummaryId() {
		return getProductNotNull().getMgProductSummaryId();
	}

	private Product getProductNotNull() {
		return ObjectUtils.getNotNull(this.product, Product.class);
	}

	public CharSequence getSpecificationDescription() {
		return getProductNotNull().getSpecificationDescription();
	}

	public CharSequence getCommodityUnitNameDesc(Context context) {
		return getProductNotNull().getCommodityUnitNameDesc(context);
	}
	
	/**
	 * Formats the cached count through NumberUtils.toIntString. A missing product therefore shows
	 * the string for 0.
	 */
	public CharSequence getCountString() {
		return NumberUtils.toIntString(getCount());
	}
	
	public String getImgUrl200Whole(Context context) {
		return getProductNotNull().getImgUrl200Whole(context);
	}
	
	public boolean hasPromotion() {
		return getProductNotNull().hasPromotion();
	}
	
	public CharSequence getPromotionInfo2(Context context) {
		return getProductNotNull().getPromotionInfo2(context);
	}
	
	public CharSequence getEndTimeDesc(Context context) {
		return PromotionSoHelper.getEndTimeDesc(context, getProductNotNull().getPromotionStrategy());
	}

	public boolean hasMinQuantity() {
		return getProductNotNull().hasMinQuantity();
	}
	
	public boolean hasMaxQuantity() {
		return getProductNotNull().hasMaxQuantity();
	}
	
	public CharSequence getMinQuantityString(Context context) {
		return getProductNotNull().getMinQuantityString(context);
	}

	public CharSequence getMaxQuantityString(Context context) {
		return getProductNotNull().getMaxQuantityString(context);
	}

	/**
	 * Builds a new calculator on each call from the current count, product and promotion strategy.
	 * It goes through getProduct, so a null product is replaced by a stored empty one.
	 */
	public CommodityPriceCalculator getCommodityPriceCalculator() {
		CommodityPriceCalculator result = new CommodityPriceCalculator();
		result.setCount(getCount());
		result.setProduct(getProduct());
		result.setPromotionStrategy(getProduct().getPromotionStrategy());
		return result;
	}
}
