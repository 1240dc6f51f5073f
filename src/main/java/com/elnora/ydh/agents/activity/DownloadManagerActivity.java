/*
 * Launches the download-management screen and supplies its fixed title.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragment;

public class DownloadManagerActivity extends BaseActivityWithRelativeFragment {
	
	public static void start(Activity activity) {
		Intent intent = new Intent();
		// The caller Activity is the context, so no new-task flag is needed.
		intent.setClass(activity, DownloadManagerActivity.class);
		activity.startActivity(intent);
	}
	
	

	@Override
	protected CharSequence getTitleDesc() {
		return "下载管理";
	}
}
