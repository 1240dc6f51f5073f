/*
 * Holds one BroadcastReceiver for the whole life of the activity: screen-off and
 * close-system-dialog broadcasts pass through isLeaveApp, and a match locks the app through the
 * user manager.
 */
package com.elnora.ydh.agents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 离开应用时锁屏：关闭屏幕、按下 Home 键或打开最近任务时调用 lockApp，
 * 回到应用时 IrBaseActivity1.onResume 里的 toCheckAndLock 打开解锁界面。
 * 主界面在整个登录期间都存在，所以监听从创建开始，到销毁为止。
 * 没有开启密码锁时 lockApp 什么都不做。
 */
public class MainActivityWithLock extends MainActivityWithUpdate {

	private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
	private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
	private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

	/**
	 * Non-null only while registered; cleared on unregister so a second call does nothing.
	 */
	private BroadcastReceiver leaveAppReceiver;

	@Override
	protected void onCreateAction() {
		super.onCreateAction();
		registerLeaveAppReceiver();
	}

	@Override
	protected void onDestroyAction() {
		// The receiver goes away before the base teardown runs.
		unregisterLeaveAppReceiver();
		super.onDestroyAction();
	}

	private void registerLeaveAppReceiver() {
		leaveAppReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (isLeaveApp(intent)) {
					debug("离开应用，锁屏");
					getUserManager().lockApp();
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(leaveAppReceiver, filter);
	}

	private void unregisterLeaveAppReceiver() {
		if (leaveAppReceiver != null) {
			// Unregistering a receiver that is not registered throws; it is caught and logged so
			// destroy continues.
			try {
				unregisterReceiver(leaveAppReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			leaveAppReceiver = null;
		}
	}

	/**
	 * 关闭屏幕，或者因为 Home 键、最近任务而关闭系统对话框
	 */
	private boolean isLeaveApp(Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			return true;
		}
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
			// Only these two reasons count, e.g. reason "homekey" returns true; a close with no
			// reason gives null and false.
			String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
			return SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) || SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason);
		}
		return false;
	}
}
