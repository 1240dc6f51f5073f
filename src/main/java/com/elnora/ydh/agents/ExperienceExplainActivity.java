/*
 * Launchable experience-explanation screen with the account-kind-aware flow. start passes the
 * account type under TYPE, which initExtras caches for getType.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

public class ExperienceExplainActivity extends ExperienceExplainActivityWithCorp {

	public static void start(Activity activity, Integer accountType) {
		Intent intent = new Intent();
		intent.putExtra(TYPE, accountType);
		intent.setClass(activity, ExperienceExplainActivity.class);
		activity.startActivity(intent);
	}
	
	
	
}
