/*
 * Screen for editing the goods sales board setting. Either static launcher starts it for result
 * with request code 1027 and passes the current setting as an extra, which initExtras caches.
 * Product type selections are forwarded to its fragment, and onResultOk returns the edited
 * setting.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.corp.fragment.CorpGoodsSellBoardSettingFragment;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;

/**
 * 商品销售看板设置
 */
public class CorpGoodsSellBoardSettingActivity extends BaseNotMainActivity {

	private CorpGoodsSellBoardSettingFragment fragment;

	public static final String CORP_GOODS_SELL_BOARD_SETTING_VO = "corpGoodsSellBoardSettingVo";

	@Override
	public int getLayoutId() {
		return R.layout.corp_goodssellboardsetting_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		// Set only in initViews, so the field is null before then, and
		// onReceiveProducttypeSelected relies on it being set.
		fragment = (CorpGoodsSellBoardSettingFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "商品销售看板设置";
	}

	@Override
	protected void onReceiveProducttypeSelected(ProductTypeVo productTypeVo) {
		super.onReceiveProducttypeSelected(productTypeVo);
		fragment.onReceiveProducttypeSelected(productTypeVo);
	}

	public static void toHereFromFragment(Fragment fragment, CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
		// Uses the fragment's startActivityForResult, so the result is delivered to that
		// fragment's onActivityResult.
		fragment.startActivityForResult(getJumpIntent(fragment.getActivity(), corpGoodsSellBoardSettingVo),
				1027);
	}

	public void onResultOk(CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
		Intent intent = new Intent();
		intent.putExtra(CORP_GOODS_SELL_BOARD_SETTING_VO, corpGoodsSellBoardSettingVo);
		// RESULT_OK with the setting under the same key lets the board read it back after this
		// screen finishes.
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Caches the launch extra so getCorpGoodsSellBoardSettingVo can return it later.
		setExtrasCache(CORP_GOODS_SELL_BOARD_SETTING_VO);
	}

	public CorpGoodsSellBoardSettingVo getCorpGoodsSellBoardSettingVo() {
		return (CorpGoodsSellBoardSettingVo) getCache(CORP_GOODS_SELL_BOARD_SETTING_VO);
	}

	public static void toHereFromActivity(Activity activity, CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
		// 1027 is the request code that CorpGoodsSellBoardActivityWithCore checks before it
		// applies the returned setting.
		activity.startActivityForResult(getJumpIntent(activity, corpGoodsSellBoardSettingVo),
				1027);
	}
	

	public static Intent getJumpIntent(Activity activity, CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpGoodsSellBoardSettingActivity.class);
		intent.putExtra(CORP_GOODS_SELL_BOARD_SETTING_VO, corpGoodsSellBoardSettingVo);
		return intent;
	}
}
