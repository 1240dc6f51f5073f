/*
 * Public entry to the favorite goods screen: start launches this class, which takes all its
 * behavior from CollectionCommodityActivity2.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

public class CollectionCommodityActivity extends CollectionCommodityActivity2 {
	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, CollectionCommodityActivity.class);
		activity.startActivity(intent);
	}
}
