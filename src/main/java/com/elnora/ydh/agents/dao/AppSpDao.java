/*
 * Wraps one private SharedPreferences file behind a lazily created singleton; each setter writes
 * one key and commits synchronously, and each getter supplies its own default when the key is
 * missing.
 */
package com.elnora.ydh.agents.dao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置，保存在SharedPreferences（ydh_agents.xml）中
 */
public class AppSpDao {

	private static final String SP_NAME = "ydh_agents.xml";

	private static final String MODE = "mode";
	private static final String USERNAME = "username";
	private static final String SHOW_PHOTO = "showPhoto";
	private static final String NOTIFYSOUND = "notifysound";
	private static final String CUSTOMER_TYPE_CHANGED = "customerTypeChanged";
	private static final String BAIDU_USER_ID = "baiduUserId";
	private static final String BAIDU_CHANNEL_ID = "baiduChannelId";

	/**
	 * 登录方式：1 正式账号登录（默认），2 体验账号
	 */
	private static final int MODE_LOGIN = 1;

	private static AppSpDao instance;

	/**
	 * Opened once in the constructor and shared by every getter and setter.
	 */
	private final SharedPreferences sp;

	private AppSpDao(Context context) {
		sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * synchronized so that two threads cannot both create an instance.
	 */
	public static synchronized AppSpDao getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context, so the instance holds no activity, whatever context
			// the first caller passes.
			instance = new AppSpDao(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * @return 1 正式账号登录，2 体验账号；没有设置过时为1
	 */
	public int getMode() {
		return sp.getInt(MODE, MODE_LOGIN);
	}

	public void setMode(int mode) {
		// commit writes to disk on the calling thread, and its success result is ignored.
		sp.edit().putInt(MODE, mode).commit();
	}

	/**
	 * 当前登录的用户名，没有时为null
	 */
	public String getUsername() {
		// setUsername(null) removes the key, so this then returns null again.
		return sp.getString(USERNAME, null);
	}

	public void setUsername(String username) {
		sp.edit().putString(USERNAME, username).commit();
	}

	/**
	 * 是否显示商品图片，默认显示
	 */
	public boolean isShowPhoto() {
		return sp.getBoolean(SHOW_PHOTO, true);
	}

	public void setShowPhoto(boolean showPhoto) {
		sp.edit().putBoolean(SHOW_PHOTO, showPhoto).commit();
	}

	/**
	 * 收到通知时是否响铃，默认响铃
	 */
	public boolean isNotifysound() {
		return sp.getBoolean(NOTIFYSOUND, true);
	}

	public void setNotifysound(boolean notifysound) {
		sp.edit().putBoolean(NOTIFYSOUND, notifysound).commit();
	}

	/**
	 * 客户类型是否发生了改变（改变后要重新同步全部商品）
	 */
	public boolean isCustomerTypeChanged() {
		// Defaults to false on a fresh install.
		return sp.getBoolean(CUSTOMER_TYPE_CHANGED, false);
	}

	public void setCustomerTypeChanged(boolean customerTypeChanged) {
		sp.edit().putBoolean(CUSTOMER_TYPE_CHANGED, customerTypeChanged).commit();
	}

	/**
	 * 推送绑定的用户id，没有绑定时为null
	 */
	public String getBaiduUserId() {
		return sp.getString(BAIDU_USER_ID, null);
	}

	public void setBaiduUserId(String baiduUserId) {
		sp.edit().putString(BAIDU_USER_ID, baiduUserId).commit();
	}

	public void setBaiduChannelId(String baiduChannelId) {
		sp.edit().putString(BAIDU_CHANNEL_ID, baiduChannelId).commit();
	}
}
