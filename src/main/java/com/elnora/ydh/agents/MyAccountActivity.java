/*
 * Gives callers a static way to start this account activity from any activity.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

public class MyAccountActivity extends MyAccountActivityWithLogout {

	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, MyAccountActivity.class);
		activity.startActivity(intent);
	}
}
