/*
 * Wraps a product record in a sync object, storing the record as data and copying modify and
 * create times, delete flag, ids, sort number and status into separate fields.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.sdk.o.so.product.ProductSo;
import com.elnora.ydh.agents.o.po.CommoditySyncPo;

public class CommoditySoToSyncPoConverter extends BaseListConverter<ProductSo, CommoditySyncPo> {

	@Override
	public CommoditySyncPo convert(ProductSo s) {
		// A null source throws NullPointerException at the first getter call.
		CommoditySyncPo distProductSyncPo = new CommoditySyncPo();
		distProductSyncPo.setModifyTime(s.getModifyTime());
		distProductSyncPo.setData(s);
		distProductSyncPo.setDelete(s.getDelete());
		distProductSyncPo.setProductId(s.getProductId());
		distProductSyncPo.setCreateTime(s.getCreateTime());
		distProductSyncPo.setData(s);
		distProductSyncPo.setProductSummaryId(s.getProductSummaryId());
		distProductSyncPo.setSortNum(s.getSortNum());
		distProductSyncPo.setStatus(s.getStatus());

		return distProductSyncPo;
	}

}
