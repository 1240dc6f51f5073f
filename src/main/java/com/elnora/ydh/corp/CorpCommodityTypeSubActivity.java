/*
 * Sub-category screen that reuses the parent's behavior with the corp layout and with the shopping
 * cart turned off.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.CommodityTypeSubActivity;
import com.elnora.ydh.agents.R;

public class CorpCommodityTypeSubActivity extends CommodityTypeSubActivity {
	@Override
	public int getLayoutId() {
		return R.layout.corp_commodity_type_sub_activity;
	}
	// ---------------------------------购物车
	@Override
	protected boolean isShoppingCartEnable() {
		return false;
	}
	
}
