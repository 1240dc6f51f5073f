/*
 * Unlock entry point: marks the app locked through the shared UserManager before starting the
 * gesture unlock screen, so the lock state is set first.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.manager.UserManager;

public class PasswordLockUnlockActivity extends PasswordLockUnlockGestureActivity {

	/**
	 * 手势密码解锁
	 */
	public static void toHereFromActivity(Activity activity) {
		UserManager.getInstance(activity).lockApp();
		Intent intent = new Intent();
		intent.setClass(activity, PasswordLockUnlockActivity.class);
		activity.startActivity(intent);
	}
	
}
