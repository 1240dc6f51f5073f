/*
 * Opens the settings screen; everything else comes from SettingActivity2.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

/**
 * 设置界面，内容由 fragment.SettingFragment 提供（按类名对应）
 */
public class SettingActivity extends SettingActivity2 {

	/**
	 * Starts with no extras, using the caller as context.
	 */
	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SettingActivity.class);
		activity.startActivity(intent);
	}

}
