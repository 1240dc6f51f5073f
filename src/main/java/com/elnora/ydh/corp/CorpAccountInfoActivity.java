package com.elnora.ydh.corp;

import com.elnora.ydh.agents.R;

/**
 * Reuses CorpSelectAccountInfoActivity with its own layout and a bank-account title string.
 */
public class CorpAccountInfoActivity extends CorpSelectAccountInfoActivity {

	@Override
	public int getLayoutId() {
		return R.layout.corp_accountinfo_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return getString(R.string.text_bank_account);
	}

}
