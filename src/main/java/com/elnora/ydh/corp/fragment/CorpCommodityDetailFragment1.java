/*
 * Corp variant of product detail. The inventory line shows a corp-specific count only when system
 * settings turn inventory on. The promotion block is shown or hidden on the UI thread.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.o.so.product.ProductUtils;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

public class CorpCommodityDetailFragment1 extends CorpCommodityDetailFragmentWithPriceList {
	
	@Override
	protected void toUpdateViewInventoryCount() {
		boolean useInventory = isUseInventory();
		// Hidden when inventory is off, so stale text is never visible.
		ViewUtils.showView(tvInventoryCountDesc, useInventory);
		if (useInventory) {
			ViewUtils.setText(tvInventoryCountDesc, getInventoryCountDescForCorp());
		}
	}
	
	private boolean isUseInventory() {
		boolean useInventory = false;
		try {
			// Any exception from this lookup chain is logged and treated as inventory off.
			useInventory = getAppManager().getSystemConfig().getSettings().isUseInventory();
		} catch (Exception e) {
			error(e);
		}
		return useInventory;
	}
	
	private CharSequence getInventoryCountDescForCorp() {
		return getModel().getInventoryCountDescForCorp(getActivity());
	}
	
	@Override
	protected void toUpdateViewPromotionInfo(final GoodsDetailVo commodityDetailVo) {
		// The update is posted to the UI thread, so callers running on a background thread can use
		// it.
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				if (commodityDetailVo.hasPromotion()) {//更新营销信息
					salesPromotionChunk.setVisibility(View.VISIBLE);
					ViewUtils.setText(tvPromotionInfoDesc, ProductUtils.getPromotionInfoDesc(commodityDetailVo.getProduct()));
					ViewUtils.setText(tvEndTimeDesc, commodityDetailVo.getEndTimeDesc(getActivity()));
				} else {
					// Without a promotion, the whole block is removed from the layout.
					salesPromotionChunk.setVisibility(View.GONE);
				}
			}
		});
	}
	
}
