/*
 * Hosts the promotional-goods screen: a layout with one fragment, a title bar with up navigation,
 * and the shopping-cart action turned on. When the base class reports a cart update, the activity
 * forwards it by reflection to the fragment at R.id.fragment.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.BeanUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;

public class SalesPromotionCommodityActivity extends IrBaseActivity {

	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SalesPromotionCommodityActivity.class);
		// Plain startActivity, so no result comes back to the caller.
		activity.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.sales_promotion_commodity_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
	}

	@Override
	protected boolean isShoppingCartEnable() {
		// Turns on the base class's shopping-cart action; its updates arrive in
		// onReceiveShoppingCartUpdated.
		return true;
	}

	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("促销商品");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onReceiveShoppingCartUpdated(Intent intent) {
		super.onReceiveShoppingCartUpdated(intent);
		// If no fragment is found at that id, the update is dropped. Otherwise the method is
		// invoked by name with no arguments.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
		if (fragment != null) {
			BeanUtils.invokeMethod(fragment, "onReceiveShoppingCartUpdated");
		}
	}
}
