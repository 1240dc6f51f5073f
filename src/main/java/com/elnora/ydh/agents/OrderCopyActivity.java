/*
 * Screen for copying an order, which only adds an Activity-based launcher to its fragment base
 * class.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

public class OrderCopyActivity extends BaseActivityWithRelativeFragment {
	
	public static void start(Activity activity){
		Intent intent = new Intent(activity, OrderCopyActivity.class);
		activity.startActivity(intent);
	}

}
