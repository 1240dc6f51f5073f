/*
 * Detail version of the goods list. It is started for a result with a
 * CommodityListDetailVersionVo, which its fragment reads through IDataSource. The title bar comes
 * from BaseNotMainActivity; since no title is supplied, the action bar keeps its current title.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.fragment.CommodityListDetailVersionFragment;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionVo;

public class CommodityListDetailVersionActivity extends BaseNotMainActivity implements CommodityListDetailVersionFragment.IDataSource {

	public static final String COMMODITY_LIST_DETAIL_VERSION_VO = "commodityListDetailVersionVo";
	
	public static void startForResult(Activity activity, int requestCode, CommodityListDetailVersionVo commodityListDetailVersionVo) {
		Intent intent = new Intent();
		intent.putExtra(COMMODITY_LIST_DETAIL_VERSION_VO, commodityListDetailVersionVo);
		intent.setClass(activity, CommodityListDetailVersionActivity.class);
		
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.commodity_list_detail_version_activity;
	}

	@Override
	public CommodityListDetailVersionVo getCommodityListDetailVersionVo() {
		// The cast expects the value stored under this key to be the CommodityListDetailVersionVo
		// that startForResult put into the intent.
		return (CommodityListDetailVersionVo) getCache(COMMODITY_LIST_DETAIL_VERSION_VO);
	}
}
