/*
 * Goods list screen that is started for a result. The launcher packs a CommodityListVo into the
 * intent, initExtras caches it, and getModel returns it to whatever shows the list. The action bar
 * shows a fixed title and an up arrow.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.CommodityListVo;

public class CommodityListActivity extends IrBaseActivity {

	public static final String COMMODITY_LIST_VO = "commodityListVo";
	
	public static void toHere(Activity activity, int requestCode, CommodityListVo commodityListVo) {
		Intent intent = new Intent();
		intent.putExtra(COMMODITY_LIST_VO, commodityListVo);
		intent.setClass(activity, CommodityListActivity.class);
		
		// Because the screen is started for a result, the caller's onActivityResult later receives
		// this request code.
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(COMMODITY_LIST_VO);
	}
	
	public CommodityListVo getModel() {
		return (CommodityListVo) getCache(COMMODITY_LIST_VO);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.commodity_list_activity;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		initViewTitleBar();
	}
	
	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("商品清单");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
}
