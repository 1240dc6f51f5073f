/*
 * Launch point for the lock settings screen: its behavior comes from PasswordLockSetActivity1, and
 * it is started without waiting for a result.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

public class PasswordLockSetActivity extends PasswordLockSetActivity1 {

	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, PasswordLockSetActivity.class);
		activity.startActivity(intent);
	}
	
}
