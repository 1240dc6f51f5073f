/*
 * Thin subclass of CorpOrderMessageListActivity1 whose static toHere opens the order message list
 * from any activity, with no extras.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

public class CorpOrderMessageListActivity extends CorpOrderMessageListActivity1{

	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpOrderMessageListActivity.class);
		activity.startActivity(intent);
	}

}
