/*
 * Wraps a product promotion record in a sync object, storing the record as data and copying its
 * promotion product id into its own field.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.sdk.o.so.product.ProductPromotionSo;
import com.elnora.ydh.agents.o.po.CommodityPromotionSyncPo;
import com.elnora.ydh.agents.util.ProductPromotionSoUtils;

public class CommodityPromotionSoToSyncPoConverter extends BaseListConverter<ProductPromotionSo, CommodityPromotionSyncPo> {

	@Override
	public CommodityPromotionSyncPo convert(ProductPromotionSo s) {
		CommodityPromotionSyncPo distProductPromotionSyncPo = new CommodityPromotionSyncPo();
		// Modify time and the delete flag are worked out by ProductPromotionSoUtils instead of
		// being read from plain getters on the record.
		distProductPromotionSyncPo.setModifyTime(ProductPromotionSoUtils.getModifyTime(s));
		distProductPromotionSyncPo.setData(s);
		distProductPromotionSyncPo.setPromotionProductId(s.getPromotionProductId());
		distProductPromotionSyncPo.setDelete(ProductPromotionSoUtils.getDelete(s));
		return distProductPromotionSyncPo;
	}

}
