/*
 * Binds product pricing and promotion state into Android views. It shows or hides a price TextView
 * depending on whether the order price is final, and shows or hides a strategy ImageView depending
 * on whether a drawable id exists. The Product overloads extract values and delegate to the
 * value-based overloads.
 */
package com.elnora.ydh.agents.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.o.so.product.Product;

public class CordUtils {
	public static void bindOrderPrice(TextView tvPrice, Product product) {
		// The TextView's own Context is passed so the Product can resolve the final-price flag and
		// the description text.
		Context context = tvPrice.getContext();
		bindOrderPrice(tvPrice, product.isOrderPriceIsFinalPrice(context),
				product.getOrderPriceDesc(context));
	}

	public static void bindOrderPrice(TextView tvPrice,
			boolean orderPriceIsFinalPrice, CharSequence orderPriceDesc) {
		// When the order price is the final price, this separate price line is hidden. Otherwise
		// it is shown with the description.
		if (orderPriceIsFinalPrice) {
			tvPrice.setVisibility(View.GONE);
		} else {
			tvPrice.setVisibility(View.VISIBLE);
			ViewUtils.setText(tvPrice, orderPriceDesc);
		}
	}

	public static void bindPromotionStrategy(ImageView ivStrategy,
			Product product) {
		Integer resId = product.getPromotionStrategyResId();
		bindPromotionStrategyByResId(ivStrategy, resId);
	}

	public static void bindPromotionStrategyByResId(ImageView ivStrategy,
			Integer resId) {
		// Both branches set visibility, so the view never keeps a state left by an earlier bind. A
		// null id means no icon.
		if (resId == null) {
			ivStrategy.setVisibility(View.GONE);
		} else {
			ivStrategy.setVisibility(View.VISIBLE);
			ivStrategy.setImageResource(resId);
		}
	}
}
