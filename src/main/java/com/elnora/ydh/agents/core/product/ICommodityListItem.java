/*
 * Describes what a product list row displays: an image URL, price, name, spec and unit strings,
 * promotion icon resource ids, and the product's id and code.
 */
package com.elnora.ydh.agents.core.product;

import android.content.Context;

public interface ICommodityListItem {
	String getImgUrl200Whole(Context context);

	CharSequence getActualPurchasePriceDesc(Context context);

	CharSequence getNameDesc(Context context);

	CharSequence getCountUnitNameDesc();

	Integer getPromotionStrategyResIdWithPhoto();

	/** 获得促销图标资源id(用于商品列表界面) */
	Integer getPromotionStrategyResId();

	Long getProductId();

	String getProductCode();

	CharSequence getNameSpec(Context context);
}
