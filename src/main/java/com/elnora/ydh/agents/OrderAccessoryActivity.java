/*
 * Edits an order accessory and hands the result back to the fragment that opened it. The input
 * value travels as an intent extra, and the edited model returns under the "result" key.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.fragment.OrderAccessoryFragment;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;

import java.io.Serializable;

public class OrderAccessoryActivity extends BaseActivityWithRelativeFragment
		implements OrderAccessoryFragment.IDataSource, OrderAccessoryFragment.IAction {
	public static final String ORDER_ACCESSORY_VO = "orderAccessoryVo";

	/**
	 * The intent's target class is set from the application context, but the activity is started
	 * through the fragment, so the result goes back to that fragment's onActivityResult with the
	 * same request code.
	 */
	public static void startForResult(Fragment fragment, int requestCode, OrderAccessoryVo orderAccessoryVo) {
		Intent intent = new Intent();
		Context appContext = fragment.getActivity().getApplicationContext();
		intent.setClass(appContext, OrderAccessoryActivity.class);
		intent.putExtra(ORDER_ACCESSORY_VO, orderAccessoryVo);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	public OrderAccessoryVo getOrderAccessoryVo() {
		// Reads back the extra put in startForResult under the same ORDER_ACCESSORY_VO key.
		return (OrderAccessoryVo) getCache(ORDER_ACCESSORY_VO);
	}

	@Override
	public void onClickSave(OrderAccessoryFragment fragment) {
		Intent intent = new Intent();
		// The fragment's model must be Serializable for this cast to succeed.
		intent.putExtra("result", (Serializable) fragment.getModel());
		// RESULT_OK tells the caller that a "result" extra is present.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
