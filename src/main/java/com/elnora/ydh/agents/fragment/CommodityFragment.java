/*
 * Keeps the latest count data and shows three counts from it on text views inherited from
 * BaseCommodityFragment: product promotion, collection and last order. onCountDataUpdated stores
 * the new data and then refreshes all three counts. Each getter converts its raw value with
 * NumberUtils.getMessageCountToShow. If the lookup throws, the getter logs the error and returns
 * 0, which also covers the case where no data has arrived yet.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.CountDataVo;

public class CommodityFragment extends BaseCommodityFragment {

	private CountDataVo countDataVo;

	public void onCountDataUpdated(CountDataVo countDataVo){
		// The data is stored first, because each refresh below reads countDataVo.
		this.countDataVo = countDataVo;
		toUpdateViewProductPromotionCount();
		toUpdateViewCollection();
		toUpdateViewLastOrder();
	}

	private void toUpdateViewLastOrder(){
		toUpdateViewCount(tvLastOrderCount, getLastOrderCount());
	}

	private void toUpdateViewCollection(){
		toUpdateViewCount(tvCollectionCount, getCollectionCount());
	}

	private void toUpdateViewCount(TextView tvCount, int count){
		AppHelper.toUpdateViewCount(tvCount, count);
	}

	private int getCollectionCount(){
		int messageCountToShow = 0;
		try {
			// A null countDataVo, or null nested data, throws inside the try, so the view shows 0.
			messageCountToShow = NumberUtils.getMessageCountToShow(countDataVo.getData().getCollection());
		} catch (Exception e) {
			error(e);
		}
		return messageCountToShow;
	}

	private int getLastOrderCount(){
		int messageCountToShow = 0;
		try {
			messageCountToShow = NumberUtils.getMessageCountToShow(countDataVo.getData().getLastOrder());
		} catch (Exception e) {
			error(e);
		}
		return messageCountToShow;
	}

	/**
	 * This method is public, so the promotion count can be refreshed on its own from the stored
	 * data.
	 */
	public void toUpdateViewProductPromotionCount(){
		toUpdateViewCount(tvProductPromotionCount, getProductPromotionCount());
	}

	private int getProductPromotionCount(){
		int messageCountToShow = 0;
		try {
			messageCountToShow = NumberUtils.getMessageCountToShow(countDataVo.getData().getProductPromotion());
		} catch (Exception e) {
			error(e);
		}
		return messageCountToShow;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.debug("结果返回 - onActivityResult({},{},{})", requestCode, resultCode, data);
		// The result is logged and then handed to the parent unchanged.
		super.onActivityResult(requestCode, resultCode, data);
	}



}
