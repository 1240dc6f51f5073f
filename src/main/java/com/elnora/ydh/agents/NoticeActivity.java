/*
 * Public launcher for the notice list screen, started with an explicit intent from an Activity.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

public class NoticeActivity extends NoticeActivity1 {
	public static void start(Activity context) {
		Intent msg = new Intent();
		msg.setClass(context, NoticeActivity.class);
		context.startActivity(msg);
	}
	
}
