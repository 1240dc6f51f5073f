/*
 * Replaces the parent's total-price update: the total-price view shows the model's labelled total
 * price description, and the text is set on the UI thread.
 */
package com.elnora.ydh.agents.fragment;

import com.quavanor.mobile.util.ViewUtils;

public class CommodityListSaleReturnFragmentWithFixTotalPriceError extends CommodityListSaleReturnFragmentWithFixPriceError {

	@Override
	protected void toUpdateViewTotalPrice() {
		
		runOnUiThreadSafety(new Runnable(){

			@Override
			public void run() {
				ViewUtils.setText(tvPrice, getModel().getWithLabelTotalPriceDesc(getActivity()));				
			}
			
		});
	}
}
