/*
 * Favorite goods screen built on a relative-fragment base with a fixed title; a collection delete
 * is re-posted as a CommodityCollectionDeleteEvent carrying the product.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.event.CommodityCollectionDeleteEvent;
import com.elnora.ydh.agents.o.so.product.Product;

public class CollectionCommodityActivity2 extends BaseActivityWithRelativeFragment {
	
	@Override
	protected CharSequence getTitleDesc() {
		return "收藏商品";
	}
	
	@Override
	public void onReceiveCommodityCollectionDelete(Product product) {
		super.onReceiveCommodityCollectionDelete(product);
		
		CommodityCollectionDeleteEvent event = new CommodityCollectionDeleteEvent();
		event.setData(product);
		postEvent(event);
	}
}
