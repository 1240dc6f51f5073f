/*
 * Wraps a product collection record in a sync object, storing the whole record as data and copying
 * its modify time, delete flag and product id into separate fields.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.elnora.ydh.agents.o.po.CommodityCollectionSyncPo;

public class CommodityCollectionSoToSyncPoConverter extends BaseListConverter<ProductCollectionSo, CommodityCollectionSyncPo> {

	@Override
	public CommodityCollectionSyncPo convert(ProductCollectionSo s) {
		CommodityCollectionSyncPo distProductCollectionSyncPo = new CommodityCollectionSyncPo();
		distProductCollectionSyncPo.setModifyTime(s.getModifyTime());
		distProductCollectionSyncPo.setData(s);
		distProductCollectionSyncPo.setDelete(s.getDelete());
		distProductCollectionSyncPo.setProductId(s.getProductId());
		return distProductCollectionSyncPo;
	}

}
