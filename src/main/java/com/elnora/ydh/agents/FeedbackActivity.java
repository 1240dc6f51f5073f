/*
 * Opens the feedback screen; everything else comes from FeedbackActivity2.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

/**
 * 建议与反馈，内容由 fragment.FeedbackFragment 提供（按类名对应）
 */
public class FeedbackActivity extends FeedbackActivity2 {

	/**
	 * Starts with no extras, using the caller as context.
	 */
	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, FeedbackActivity.class);
		activity.startActivity(intent);
	}

}
