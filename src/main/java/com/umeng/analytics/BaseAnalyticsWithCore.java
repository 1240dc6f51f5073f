/*
 * Forwards analytics calls to MobclickAgent using the stored context: events with argument maps,
 * page starts, pause and resume, debug mode and online configuration refresh. Subclasses change
 * the arguments of every event by overriding buildDefaultArgs, which onEvent(String) uses.
 */
package com.umeng.analytics;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 包含Umeng核心功能的统计类
 * 
 * 
 */
public class BaseAnalyticsWithCore {
	protected Context context;

	/**
	 * 构造器
	 * 
	 * @param context
	 */
	public BaseAnalyticsWithCore(Context context) {
		this.context = context;
	}


	/**
	 * 累加的参数
	 * 
	 * @return
	 */
	protected HashMap<String, String> buildDefaultArgs() {
		return new HashMap<String, String>();
	}

	/** umeng发送事件 **/
	public void onEvent(String id) {
		// The call dispatches virtually, so a subclass's onEvent override also runs for events
		// sent without arguments.
		onEvent(id, buildDefaultArgs());
	}

	/**
	 * umeng发送事件
	 * 
	 * @param id
	 * @param args
	 */
	public void onEvent(String id, HashMap<String, String> args) {
		MobclickAgent.onEvent(context, id, args);
	}

	/** 发送pageStart事件 **/
	public void onPageStart(Activity activity) {
		// The page name is the activity's simple class name, so classes with the same name in
		// different packages report as one page.
		MobclickAgent.onPageStart(activity.getClass().getSimpleName());
	}

	/** 发送pageStart事件 **/
	public void onPageStart(String viewId) {
		MobclickAgent.onPageStart(viewId);
	}

	public void onPause() {
		MobclickAgent.onPause(context);
	}

	public void onResume() {
		MobclickAgent.onResume(context);
	}

	/** 设置debug模式 **/
	public void setDebugMode(boolean debug) {
		MobclickAgent.setDebugMode(debug);
	}

	/** 更新配置 **/
	public void updateOnlineConfig() {
		MobclickAgent.updateOnlineConfig(context);
		MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {
			@Override
			public void onDataReceived(JSONObject data) {
				System.out.println("onDataReceived=" + data);
			}
		});
	}
}
