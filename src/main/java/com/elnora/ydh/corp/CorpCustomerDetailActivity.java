/*
 * Customer detail screen that only changes the action bar: the title is the company order name
 * plus "详情", and an up arrow replaces the home icon.
 */
package com.elnora.ydh.corp;

import com.actionbarsherlock.app.ActionBar;

/**
 * 
 * 客户详情
 *
 */
public class CorpCustomerDetailActivity extends CorpCustomerDetailActivityWithActionBar {


	@Override
	protected void initViewTitleBar() {
		// 带返回键
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(getCompanyOrderName()+"详情");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

}
