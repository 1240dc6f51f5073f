/*
 * Null-tolerant readers for the ProductSo inside a CommoditySyncPo. The methods cover modify time,
 * product id, delete tag and order price. The private getData maps a null po to null data, and
 * each method falls back to 0 or null.
 */
package com.elnora.ydh.agents.util;

import com.elnora.sdk.o.so.product.ProductSo;
import com.elnora.sdk.util.ProductUtils;
import com.elnora.ydh.agents.o.po.CommoditySyncPo;

import java.util.Date;

public class CommoditySyncPoUtils {
	public static Long getModifyTimeInMilli(CommoditySyncPo po) {
		// Null po, null data or a null modify Date all give 0L.
		Long time = 0l;
		ProductSo data = getData(po);
		if (data != null) {
			Date date = data.getModifyTime();
			time = date == null ? time : date.getTime();
		}
		return time;
	}

	private static ProductSo getData(CommoditySyncPo po) {
		return po == null ? null : po.getData();
	}

	public static Long getProductId(CommoditySyncPo po) {
		Long intValue = 0l;
		ProductSo data = getData(po);
		if (data != null) {
			intValue = data.getProductId();
		}
		return intValue;
	}

	public static Integer isNeedDeleteTag(CommoditySyncPo po) {
		// 0 only when there is no product data; null otherwise.
		Integer isNeedDeleteTag = null;
		ProductSo data = getData(po);
		if (data == null) {
			isNeedDeleteTag = 0;
		}
		return isNeedDeleteTag;
	}

	public static double getOrderPrice(CommoditySyncPo po) {
		// A null po yields 0. A non-null po passes its data, possibly null, to
		// ProductUtils.getOrderPrice.
		double price = 0;
		if (po != null) {
			ProductSo productSo = po.getData();
			price = ProductUtils.getOrderPrice(productSo);
		}
		return price;
	}
}
