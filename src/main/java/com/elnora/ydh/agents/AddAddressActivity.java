/*
 * Screen for entering a new delivery address, launched for a result. It finds the
 * AddAddressFragment declared in its layout and turns on the save action. Save requests and
 * ChooseAreaDialog selections are forwarded to that fragment.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.fragment.AddAddressFragment;
import com.elnora.ydh.agents.widget.ChooseAreaDialog;

public class AddAddressActivity extends IrBaseActivity {
	protected AddAddressFragment fragment;

	/**
	 * Uses startActivityForResult, so the caller gets the outcome back under requestCode.
	 */
	public static void toHere(Activity activity, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, AddAddressActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initExtras() {
		super.initExtras();
	}

	@Override
	public int getLayoutId() {
		return R.layout.add_address_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		initViewFragments();
	}

	protected void initViewFragments() {
		FragmentManager fm = getSupportFragmentManager();
		// The fragment is looked up from the layout, so it is null until initViews has run.
		// onSelectedSave and onClickOK both depend on it.
		fragment = (AddAddressFragment) fm.findFragmentById(R.id.fragment);
	}

	protected void initViewTitleBar() {
		ActionBar bar = getSupportActionBar();
		bar.setTitle("收货信息");
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected boolean isSaveEnable() {
		return true;
	}

	@Override
	protected void onSelectedSave() {
		super.onSelectedSave();
		// 保存收货地址
		fragment.save();
	}

	/**
	 * Passes the province, city and district picked in the dialog on to the fragment.
	 */
	public void onClickOK(ChooseAreaDialog dialog) {
		debug("onClickChooseAreaDialogOK");
		fragment.setCurrentArea(dialog.getCurrentProvince(), dialog.getCurrentCity(), dialog.getCurrentDistrict());
	}
}
