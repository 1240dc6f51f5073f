/*
 * Base for screens with no action bar: once the parent has built its views, initViewTitleBar hides
 * the support action bar.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;

/*
 * 所有界面都是没有标题栏
 */
public abstract class BaseNoTitleActivity extends IrBaseActivity {

	@Override
	public void initViews() {
		super.initViews();
		
		initViewTitleBar();
	}
	
	protected void initViewTitleBar() {
		getSupportActionBar().hide();
	}
}
