/*
 * Launches the order status screen and gives it a fixed title; the intent carries no data.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragment;

public class OrderStatusDetailActivity extends BaseActivityWithRelativeFragment{
	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, OrderStatusDetailActivity.class);
		activity.startActivity(intent);
	}
	
	@Override
	protected CharSequence getTitleDesc() {
		return "订单状态";
	}
}
