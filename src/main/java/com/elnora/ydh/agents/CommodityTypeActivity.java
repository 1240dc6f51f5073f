/*
 * Opens the product category screen, a non-main screen whose layout holds the category list.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

/**
 * 商品分类。布局中包含商品分类列表（代理商为 CommodityTypeFragment），
 * 选中分类后进入该分类的商品列表。
 */
public class CommodityTypeActivity extends BaseNotMainActivity {

	/**
	 * Starts it from the given activity with no extras.
	 */
	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, CommodityTypeActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.commodity_type_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "商品分类";
	}

}
