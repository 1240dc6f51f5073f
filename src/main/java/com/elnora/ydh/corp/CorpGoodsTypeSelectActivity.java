/*
 * Product type picker that closes itself once the base class has handled a selection.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

public class CorpGoodsTypeSelectActivity extends CorpCommodityTypeActivity {
	
	public static final String PRODUCT_TYPE_VO = "ProductTypeVo";

	@Override
	public int getLayoutId() {
		return R.layout.corp_goodstypeselect_activity;
	}
	
	@Override
	protected void onReceiveProducttypeSelected(ProductTypeVo prodectTypeVo) {
		super.onReceiveProducttypeSelected(prodectTypeVo);
		// Finishing comes after super so the selection is processed before the screen closes.
		finish();
	}
	
}
