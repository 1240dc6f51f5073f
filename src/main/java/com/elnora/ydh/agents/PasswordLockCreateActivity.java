/*
 * Starts the gesture-creation flow for a result, so the caller learns through its requestCode and
 * RESULT_OK that a lock was saved.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

public class PasswordLockCreateActivity extends PasswordLockCreateGestureActivity {

	public static void toHere(Activity activity, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, PasswordLockCreateActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}
	
}
