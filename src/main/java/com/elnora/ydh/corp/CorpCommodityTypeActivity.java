/*
 * Category browsing screen that keeps all of the parent's behavior and only swaps in the corp
 * layout.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.CommodityTypeActivity;
import com.elnora.ydh.agents.R;

/**
 * 商品分类
 */
public class CorpCommodityTypeActivity extends CommodityTypeActivity {
	@Override
	public int getLayoutId() {
		return R.layout.corp_commodity_type_activity;
	}
	
}
