/*
 * Selection variant of the corp multilevel category screen, with its own layout.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

public class CorpCommodityTypeMultilevelSelectActivity extends CorpCommodityTypeMultilevelActivity {

	@Override
	public int getLayoutId() {
		return R.layout.corp_commoditytypemultilevelselect_activity;
	}
	
	/**
	 * The parent handles the chosen type first, then the screen finishes so control returns to
	 * whoever opened it.
	 */
	@Override
	protected void onReceiveProducttypeSelected(ProductTypeVo prodectTypeVo) {
		super.onReceiveProducttypeSelected(prodectTypeVo);
		finish();
	}
}
