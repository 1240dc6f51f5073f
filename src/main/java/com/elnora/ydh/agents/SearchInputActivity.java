/*
 * Opens a screen whose content comes from BaseActivityWithRelativeFragment, with a fixed title and
 * the shopping-cart action on; start expects no result.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

/**
 * 搜索输入页面
 */
public class SearchInputActivity extends BaseActivityWithRelativeFragment {

	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SearchInputActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "搜索";
	}

	@Override
	protected boolean isShoppingCartEnable() {
		return true;
	}
}
