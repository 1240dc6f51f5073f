/*
 * Static helpers for ProductPromotionSo: a delete flag derived from whether the promotion has
 * strategies, and its last-modify time as a Date.
 */
package com.elnora.ydh.agents.util;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.product.ProductPromotionSo;
import com.elnora.sdk.o.so.product.PromotionSo;

import java.util.Date;

public final class ProductPromotionSoUtils {

	public static int getDelete(ProductPromotionSo object) {

		// A null object or a null or empty strategy list gives 1; only a non-empty list gives 0.
		int delete = 1;
		if (object != null) {
			PromotionSo[] promotionStrategyList = object
					.getPromotionStrategyList();
			if (!CollectionUtils.isEmpty(promotionStrategyList)) {
				delete = 0;
			}
		}

		return delete;
	}

	/**
	 * 获取促销的最后修改时间
	 */
	public static Date getModifyTime(ProductPromotionSo productPromotionSo) {
		// Needs a non-null object and last-modify time, otherwise NullPointerException. The time's
		// value is wrapped in a new Date.
		return new Date(productPromotionSo.getLastModifyTime().getTime());
	}
}
