/*
 * New-question screen, started without extras or a result request, with its title supplied through
 * getTitleDesc.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

public class FeedbackCreateActivity extends BaseActivityWithRelativeFragment {

	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, FeedbackCreateActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "新建问题";
	}
	
}
