/*
 * Goods list used when ordering. It reuses the parent's extras caching and title, switches to a
 * layout with an editable list fragment, and forwards the save action to that fragment.
 * COMMODITY_LIST_VO is declared again with the same string, so the parent's cache lookup still
 * finds the value.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.fragment.CommodityListFragmentEditWithActionBar;
import com.elnora.ydh.agents.o.vo.CommodityListVo;

public class CommodityListOrderGoodsActivity extends CommodityListActivity {

	public static final String COMMODITY_LIST_VO = "commodityListVo";
	
	private CommodityListFragmentEditWithActionBar commodityListFragment2;
	
	public static void toHere(Activity activity, int requestCode, CommodityListVo commodityListVo) {
		Intent intent = new Intent();
		intent.putExtra(COMMODITY_LIST_VO, commodityListVo);
		intent.setClass(activity, CommodityListOrderGoodsActivity.class);
		
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.commodity_list_activity_2;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		// Looked up after super.initViews has set this class's layout; onSelectedSave depends on
		// this field being set.
		commodityListFragment2 = (CommodityListFragmentEditWithActionBar) getSupportFragmentManager().findFragmentById(R.id.fragment);
	}
	
	@Override
	protected boolean isSaveEnable() {
		return false;
	}
	
	@Override
	protected void onSelectedSave() {
		// The parent's save handling runs first, and then the fragment performs its own save.
		super.onSelectedSave();
		
		commodityListFragment2.onSelectedSave();
	}
}
