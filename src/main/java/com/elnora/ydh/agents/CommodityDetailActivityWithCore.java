/*
 * Shared base for goods detail screens. It caches the commodity id extra, sets the detail layout,
 * enables the shopping cart, and shows a titled action bar with an up arrow.
 */
package com.elnora.ydh.agents;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;

public class CommodityDetailActivityWithCore extends IrBaseActivity {

	public static final String COMMODITY_ID = "commodityId";
	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(COMMODITY_ID);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.commodity_detail_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		
		initViewTitleBar();
	}

	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("商品详情");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	protected boolean isShoppingCartEnable() {
		return true;
	}
	
	public Long getCommodityId() {
		// Reads through getExtras, not through the cache that initExtras fills.
		return (Long) getExtras(COMMODITY_ID);
	}
}
