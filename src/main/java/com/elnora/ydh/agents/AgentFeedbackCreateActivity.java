/*
 * Screen for creating a new feedback question. It supplies only a launcher and a title, and the
 * base class handles the rest.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

public class AgentFeedbackCreateActivity extends BaseActivityWithRelativeFragment {

	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, AgentFeedbackCreateActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "新建问题";
	}

}
