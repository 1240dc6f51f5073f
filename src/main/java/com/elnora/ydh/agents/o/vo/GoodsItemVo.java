/*
 * Adapts a Product for list display, delegating name, price, promotion and image text to the
 * product. The product is created empty on first access, so delegating calls do not see a null. A
 * handful of getters read the field directly instead and fall back to 0 or null when it is unset.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.ObjectUtils;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;

public class GoodsItemVo extends BaseVo {
	private static final long serialVersionUID = 1L;
	
	private Product product;

	public Product getProduct() {
		// Because of this lazy creation, a setProduct(null) is followed by a fresh empty Product
		// on the next call here.
		if(product==null)product = new Product();
		return product;
	}

	public CharSequence getNameDesc(Context context) {
		return getProduct().getNameDesc(context);
	}

	public CharSequence getNameSpec(Context context) {
		return getProduct().getNameSpec(context);
	}

	public CharSequence getName() {
		return getProduct().getName();
	}

	public CharSequence getOrderPriceDesc(Context context) {
		return getProduct().getOrderPriceDesc(context);
	}

	public CharSequence getPriceDesc(Context context) {
		return getProduct().getActualPurchasePriceDesc(context);
	}

	public CharSequence getMarketPriceDesc(Context context) {
		return getProductNotNull().getMarketPriceDesc(context);
	}

	protected Product getProductNotNull() {
		return ObjectUtils.getNotNull(getProduct(),Product.class);
	}

	public boolean isOrderPriceIsFinalPrice(Context context) {
		return getProduct().isOrderPriceIsFinalPrice(context);
	}

	/**
	 * Reads the field directly, so an unset product, or any exception from the call, is caught,
	 * printed and reported as 0.
	 */
	public int getPromotionStrategyMethod() {
		int promotionStrategyMethod = 0;
		try {
			promotionStrategyMethod = product.getPromotionStrategyMethod();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return promotionStrategyMethod;
	}

	public Integer getPromotionStrategyResId() {
		return getProduct().getPromotionStrategyResId();
	}

	public Integer getPromotionStrategyResIdWithPhoto() {
		// Maps the strategy code through PromotionStrategyMethodType, so an unset product is
		// looked up as code 0.
		return PromotionStrategyMethodType.getPromotionStrategyResIdWithPhoto(getPromotionStrategyMethod());
	}

	public CharSequence getCode() {
		String code = null;
		try {
			code = product.getCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}
	public void setProduct(Product productSo) {
		product = productSo;
	}
	/**
	 * Like getCode and getProductUnitName, returns null when the product is unset rather than
	 * creating one.
	 */
	public Long getId() {
		Long productId = null ;
		try {
			productId = product.getProductId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return productId;
	}
	
	public CharSequence getProductUnitName() {
		String productUnitName = null ;
		try {
			productUnitName = product.getProductUnitName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return productUnitName;
	}

	public String getImgUrl200Whole(Context context) {
		return getProductNotNull().getImgUrl200Whole(context);
	}

	public Long getMgProductSummaryId() {
		return getProductNotNull().getMgProductSummaryId();
	}
}
