/*
 * Entry point for changing the lock: reuses the gesture-creation flow unchanged and starts it
 * without waiting for a result.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

public class PasswordLockAmendActivity extends PasswordLockCreateGestureActivity {

	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, PasswordLockAmendActivity.class);
		activity.startActivity(intent);
	}
	
}
