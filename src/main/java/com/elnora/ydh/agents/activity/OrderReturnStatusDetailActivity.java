/*
 * Launches the return-order status screen from a FragmentActivity and gives it a fixed title.
 */
package com.elnora.ydh.agents.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragment;

public class OrderReturnStatusDetailActivity extends BaseActivityWithRelativeFragment{
	public static void start(FragmentActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, OrderReturnStatusDetailActivity.class);
		activity.startActivity(intent);
	}
	
	@Override
	protected CharSequence getTitleDesc() {
		// The title is a constant; nothing from the intent affects it.
		return "退单状态";
	}
}
