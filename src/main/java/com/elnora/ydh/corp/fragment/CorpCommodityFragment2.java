/*
 * Runs the inherited resume logic only for users with product-read rights; others get the
 * no-permission page.
 */
package com.elnora.ydh.corp.fragment;

public class CorpCommodityFragment2 extends CorpCommodityFragment1 {
	@Override
	protected void onResumeAction() {

		if (hasRightProductRead()) {
			debug("有商品查看权限");
			super.onResumeAction();
			return;
		}

		debug("没有商品查看权限");
		showPageNoPermission();
	}
}
