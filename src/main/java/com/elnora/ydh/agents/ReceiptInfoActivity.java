/*
 * Lets the user pick a receipt address and returns it to the caller. The layout declares a
 * ReceiptInfoFragment, which initViews looks up and keeps. A successful add or edit result makes
 * that fragment refresh. toBack puts the chosen item into the result under RECEIPT_INFO_ITEM_VO
 * and closes the screen.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.fragment.ReceiptInfoFragment;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;

public class ReceiptInfoActivity extends IrBaseActivity {

	/**
	 * Started for a result so that the caller's onActivityResult gets the item passed to toBack,
	 * tagged with the given requestCode.
	 */
	public static void toHere(Activity activity, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, ReceiptInfoActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public int getLayoutId() {
		return R.layout.receipt_info_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		// The fragment comes from the layout, so it is found by id rather than created. The cast
		// throws ClassCastException if another fragment type sits at that id.
		receiptInfoFragment = (ReceiptInfoFragment) getSupportFragmentManager()
				.findFragmentById(R.id.receiptInfoFragment);
	}

	private ReceiptInfoFragment receiptInfoFragment;

	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("收货信息");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Returning true turns on the base class's add-address action, whose selection arrives in
	 * onSelectedAddAddress.
	 */
	@Override
	protected boolean isAddAddressEnable() {
		return true;
	}

	@Override
	protected void onSelectedAddAddress() {
		super.onSelectedAddAddress();
		// Request code 2 routes the outcome to onActivityResultAddAddress.
		AddAddressActivity.toHere(getActivity(), REQUEST_CODE_ADD_ADDRESS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 1 and 2 are handled here; any other code goes to the base class so its own
		// requests still complete.
		switch (requestCode) {
		case REQUEST_CODE_EDIT_ADDRESS:
			onActivityResultEditAddress(resultCode, data);
			break;
		case REQUEST_CODE_ADD_ADDRESS:
			onActivityResultAddAddress(resultCode, data);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * Only RESULT_OK refreshes the list; a cancelled add leaves it as it is. The returned intent
	 * is not read.
	 */
	private void onActivityResultAddAddress(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			receiptInfoFragment.toRefreshView();
		}
	}

	/**
	 * Code 1 is treated the same as an add: on RESULT_OK the fragment is refreshed.
	 */
	private void onActivityResultEditAddress(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			receiptInfoFragment.toRefreshView();
		}
	}

	/**
	 * The caller reads the item from the result intent with RECEIPT_INFO_ITEM_VO. The putExtra
	 * call compiles only because ReceiptInfoItemVo is Serializable or Parcelable.
	 */
	public void toBack(ReceiptInfoItemVo receiptInfoItemVo) {
		Intent data = new Intent();
		data.putExtra(RECEIPT_INFO_ITEM_VO, receiptInfoItemVo);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	public static final String RECEIPT_INFO_ITEM_VO = "receiptInfoItemVo";
	/**
	 * Both codes are matched in onActivityResult, so they must stay distinct from each other.
	 */
	public static final int REQUEST_CODE_EDIT_ADDRESS = 1;
	public static final int REQUEST_CODE_ADD_ADDRESS = 2;
}
