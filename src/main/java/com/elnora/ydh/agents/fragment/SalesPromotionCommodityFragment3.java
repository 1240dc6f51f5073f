/*
 * Sends the number of promotion products through a local broadcast once the count is known. This
 * happens when the base reports that loading has completed, or after a refresh that returns fewer
 * items than one page.
 */
package com.elnora.ydh.agents.fragment;

import java.util.ArrayList;

public class SalesPromotionCommodityFragment3 extends SalesPromotionCommodityFragment2 {
	
	@Override
	protected void onLoadCompletedAllListView() {
		debug("onLoadCompletedAllListView");
		super.onLoadCompletedAllListView();
		try {
			// Counts the adapter's whole list, which by now holds every loaded page.
			sendLocalBroadcastProductPromotionCountDataUpdated(getInternalListAdapter().getListData().size());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onSuccessRefresh(Object result) {
		super.onSuccessRefresh(result);
		try {
			ArrayList<?> listDataFromModel = getListDataFromModel(result);
			int size = listDataFromModel.size();
			// A short first page is the only page, so its size is the total. For example, 7 items
			// with a page size of 20 sends 7, while a full page of 20 sends nothing here.
			if (size < getPageSize()) {
				sendLocalBroadcastProductPromotionCountDataUpdated(size);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
