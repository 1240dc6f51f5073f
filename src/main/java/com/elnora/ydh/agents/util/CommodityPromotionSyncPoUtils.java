/*
 * Null-tolerant readers for the ProductPromotionSo inside a CommodityPromotionSyncPo: promotion,
 * last-modify time, promoted product id, delete tag and first strategy method. Most go through the
 * private getData so a null po gives a default value. getPromotionStrategyMethod instead relies on
 * catching any exception from its chained calls.
 */
package com.elnora.ydh.agents.util;

import com.elnora.sdk.o.so.core.TimeSo;
import com.elnora.sdk.o.so.product.ProductPromotionSo;
import com.elnora.sdk.o.so.product.PromotionSo;
import com.elnora.sdk.util.ProductPromotionUtils;
import com.elnora.ydh.agents.o.po.CommodityPromotionSyncPo;

public class CommodityPromotionSyncPoUtils {
	public static PromotionSo getPromotion(CommodityPromotionSyncPo po) {
		// A null po gives null; otherwise the data, which may itself be null, is handed to
		// ProductPromotionUtils.getPromotion.
		if (po != null) {
			return ProductPromotionUtils.getPromotion(po.getData());
		}
		return null;
	}

	public static Long getModifyTimeInMilli(CommodityPromotionSyncPo po) {
		// The timestamp comes from a TimeSo here; a missing po, data or time leaves 0L.
		Long time = 0l;
		ProductPromotionSo data = getData(po);
		if (data != null) {
			TimeSo timeSo = data.getLastModifyTime();
			time = timeSo == null ? time : timeSo.getTime();
		}
		return time;
	}

	private static ProductPromotionSo getData(CommodityPromotionSyncPo po) {
		return po == null ? null : po.getData();
	}

	public static Long getProductId(CommodityPromotionSyncPo po) {
		Long intValue = 0l;
		ProductPromotionSo data = getData(po);
		if (data != null) {
			intValue = data.getPromotionProductId();
		}
		return intValue;
	}

	public static Integer isNeedDeleteTag(CommodityPromotionSyncPo po) {
		// 0 when the promotion data is absent, otherwise null.
		Integer isNeedDeleteTag = null;
		ProductPromotionSo data = getData(po);
		if (data == null) {
			isNeedDeleteTag = 0;
		}
		return isNeedDeleteTag;
	}

	public static int getPromotionStrategyMethod(CommodityPromotionSyncPo po) {
		// Reads the method of the first strategy only. A null po, null data, null or empty list or
		// null first element throws. The exception is caught, its stack trace printed, and 0 is
		// returned, which equals METHOD_NO_PROMOTION.
		int i = 0;
		try {
			i = po.getData().getPromotionStrategyList()[0].getMethod();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

}
