/*
 * Extends the batch-delete favourites list to listen on the event bus: a
 * CommodityCollectionDeleteEvent removes the row whose id matches the event product's summary id.
 * After every full load, the current row count is broadcast as the favourites count.
 */
package com.elnora.ydh.agents.fragment;

import com.quavanor.mobile.util.BeanUtils;
import com.elnora.ydh.agents.event.CommodityCollectionDeleteEvent;
import com.elnora.ydh.agents.o.so.product.Product;

import java.util.List;

/**
 * 收到收藏删除事件时更新收藏列表
 */
public class CollectionCommodityFragment3 extends
		CollectionCommodityFragment2 {

	@Override
	protected boolean isWithEventBus() {
		return true;
	}	

	public void onEvent(CommodityCollectionDeleteEvent object) {
		debug("收到事件{}", object.getClass().getSimpleName());
		
		Product data = object.getData();
		Long mgProductSummaryId = data.getMgProductSummaryId();
		
		InternalListAdapter internalListAdapter = getInternalListAdapter();
		List<Object> listData = internalListAdapter.getListData();
		
		int listSize = listData.size();
		// Removes only the first match, and the break stops the loop before the shifted indexes
		// are read.
		for (int i = 0; i < listSize; i++) {
			Object object2 = listData.get(i);
			long id = BeanUtils.getId(object2);
			
			if(mgProductSummaryId.equals(id)) {
				listData.remove(i);
				break;
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
	protected void onLoadAll() {
		super.onLoadAll();
		
		// 发送收藏数量变更
		try {
			// Failures here are caught and printed, so the count broadcast can't break loading.
			InternalListAdapter internalListAdapter = getInternalListAdapter();
			int count = internalListAdapter.getCount();
			
			sendLocalBroadcastCollectionCountDataUpdated(count);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
