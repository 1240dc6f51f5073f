/*
 * Adds a device id to every event: default arguments are built fresh for each event, then the
 * caller's arguments are copied over them before the core class sends the event.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;

/**
 * 带有默认参数的统计，每次发送事件的时候默认会携带传入的参数
 * 
 * 
 */
public class BaseAnalyticsWithArgs extends BaseAnalyticsWithCore {
	/** deviceId **/
	public static final String ARG_DEVICE_ID = "deviceId";
	protected String deviceId;

	/**
	 * 构造器
	 * 
	 * @param context
	 */
	public BaseAnalyticsWithArgs(Context context) {
		super(context);
	}
	
	/**
	 * 构造器
	 * 
	 * @param context
	 * @param deviceId
	 */
	public BaseAnalyticsWithArgs(Context context, String deviceId) {
		super(context);
		this.deviceId = deviceId;
	}

	@Override
	protected HashMap<String, String> buildDefaultArgs() {
		HashMap<String, String> args = new HashMap<String, String>();
		args.put(ARG_DEVICE_ID, deviceId);
		return args;
	}

	@Override
	public void onEvent(String id, HashMap<String, String> args) {
		// A new map is built on every call, so caller keys override deviceId, and args must be
		// non-null for putAll.
		HashMap<String, String> defaultArgs = buildDefaultArgs();
		defaultArgs.putAll(args);
		super.onEvent(id, defaultArgs);
	}
}
