/*
 * Launch points for the order detail screen, keyed by order number.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Context;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.helper.AppHelper;

import java.io.Serializable;
import java.util.HashMap;

public class OrderDetailActivity extends OrderDetailActivity1 {
	/**
	 * Records the order number as the app's current handled order after requesting the launch.
	 */
	public static void toHere(Activity activity, String orderNum) {
		toHere(activity, OrderDetailActivity.class, orderNum);
		AppHelper.getAppContext(activity).setCurrentHandleOrderNum(orderNum);
	}
	
	/**
	 * Works from any Context by passing "orderNum" as an extra; unlike toHere it does not record
	 * the current order.
	 */
	public static void start(Context context, String orderNum) {
		HashMap<String, Serializable> extras = new HashMap<String, Serializable>();
		extras.put("orderNum", orderNum);
		IntentUtils.startActivityFromContext(context, OrderDetailActivity.class, extras);
	}
}
