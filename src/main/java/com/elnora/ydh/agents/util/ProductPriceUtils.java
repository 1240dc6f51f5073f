/*
 * Display helpers for one ProductPriceSo. They give the customer type name, whether the entry is
 * forbidden, and order and market price text through AppHelper.getPriceDesc. They also test the
 * minimum and maximum quantity limits and format them with string templates.
 */
package com.elnora.ydh.agents.util;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.sdk.o.so.core.CustomerTypeSo;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;

public class ProductPriceUtils {

	public static CharSequence getCustomerTypeName(ProductPriceSo item) {
		return getCustomerTypeExist(item).getName();
	}

	private static CustomerTypeSo getCustomerTypeExist(ProductPriceSo item) {
		// A missing customer type is replaced by a new empty CustomerTypeSo, so
		// getCustomerTypeName can call getName without a null check.
		CustomerTypeSo customerType = item.getCustomerType();
		if (customerType == null) {
			customerType = new CustomerTypeSo();
		}
		return customerType;
	}

	public static boolean isForbiddenBoolean(ProductPriceSo item) {
		int isForbidden = item.getIsForbidden();
		// Any positive value counts as forbidden; 0 or a negative value does not.
		return isForbidden > 0;
	}

	public static CharSequence getOrderPriceDesc(Context context,
			ProductPriceSo item) {
		return AppHelper.getPriceDesc(context, item.getOrderPrice());
	}

	public static CharSequence getMarketPriceDesc(Context context,
			ProductPriceSo item) {
		return AppHelper.getPriceDesc(context, item.getMarketPrice());
	}

	public static boolean hasMinQuantity(ProductPriceSo item) {
		// A limit of 0 or less means no minimum; hasMaxQuantity uses the same rule.
		return item.getMinQuantity() > 0;
	}

	public static boolean hasMaxQuantity(ProductPriceSo item) {
		return item.getMaxQuantity() > 0;
	}

	public static CharSequence getMinQuantityString(Context context,
			ProductPriceSo item) {
		// The quantity is turned into an integer string by NumberUtils.toIntString, then filled
		// into the tpl_min_quantity template.
		return context.getString(R.string.tpl_min_quantity,
				NumberUtils.toIntString((item.getMinQuantity())));
	}

	public static CharSequence getMaxQuantityString(Context context,
			ProductPriceSo item) {
		return context.getString(R.string.tpl_max_quantity,
				NumberUtils.toIntString((item.getMaxQuantity())));
	}

}
