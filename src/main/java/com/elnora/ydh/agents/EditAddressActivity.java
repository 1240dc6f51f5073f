/*
 * Edits an existing delivery address by reusing AddAddressActivity's behavior with its own layout
 * and title. The address to edit arrives as an extra, is cached by initExtras and is read through
 * getReceiptInfoItemVo.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;

/**
 * 修改收货地址。布局中的 R.id.fragment 为 EditAddressFragment，
 * 它通过 getReceiptInfoItemVo 读取要修改的地址；保存与选择地区沿用 AddAddressActivity。
 */
public class EditAddressActivity extends AddAddressActivity {

	public static final String RECEIPT_INFO_ITEM_VO = "receiptInfoItemVo";

	public static void toHere(Activity activity, ReceiptInfoItemVo receiptInfoItemVo, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, EditAddressActivity.class);
		intent.putExtra(RECEIPT_INFO_ITEM_VO, receiptInfoItemVo);
		// Started for result under the caller's requestCode.
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(RECEIPT_INFO_ITEM_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.edit_address_activity;
	}

	@Override
	protected void initViewTitleBar() {
		// Runs after the parent's setup, so this title replaces whatever the parent set.
		super.initViewTitleBar();
		ActionBar bar = getSupportActionBar();
		bar.setTitle("修改收货地址");
	}

	public ReceiptInfoItemVo getReceiptInfoItemVo() {
		return (ReceiptInfoItemVo) getCache(RECEIPT_INFO_ITEM_VO);
	}
}
