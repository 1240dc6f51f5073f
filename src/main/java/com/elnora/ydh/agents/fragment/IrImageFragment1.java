/*
 * Adds a back button to the paged image viewer. The ibBack view is wired through AppHelper to
 * onClickBack, named as a string, which calls finish.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.ImageButton;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;

public class IrImageFragment1 extends IrImageFragmentWithPage {
	private ImageButton ibBack;

	@Override
	public void initViews() {
		super.initViews();
		initViewBack();
	}

	private void initViewBack() {
		ibBack = (ImageButton) findViewByIdExist(R.id.ibBack);
		
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), ibBack,
				"onClickBack");
		
	}

	public void onClickBack(View view) {
		finish();
	}
}
