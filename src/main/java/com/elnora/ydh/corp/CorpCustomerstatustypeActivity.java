/*
 * Shows the order-account status screen with a fixed layout and a fixed title.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;

public class CorpCustomerstatustypeActivity extends BaseNotMainActivity {

	@Override
	public int getLayoutId() {		
		return R.layout.corp_customerstatustype_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "订货账号状态";
	}

}
