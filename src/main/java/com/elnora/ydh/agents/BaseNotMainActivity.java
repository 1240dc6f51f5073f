/*
 * Base for secondary screens: after the parent builds its views, the action bar shows an up arrow
 * instead of the home icon, and a title if a subclass supplies one.
 */
package com.elnora.ydh.agents;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;

/*
 * 所有界面不是主界面，包括back图标
 */
public abstract class BaseNotMainActivity extends IrBaseActivity {

	@Override
	public void initViews() {
		super.initViews();
		
		initViewTitleBar();
	}
	
	protected void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		CharSequence charSequence = getTitleDesc();
		// A null or blank title from getTitleDesc leaves the action bar's current title unchanged.
		if (StringUtils.hasText(charSequence)) {
			actionBar.setTitle(charSequence);
		}
		
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	protected CharSequence getTitleDesc() {
		return null;
	}
}
