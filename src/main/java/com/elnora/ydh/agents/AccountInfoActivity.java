/*
 * Account-information screen. initExtras registers ACCOUNT_INFO_VO with setExtrasCache, and
 * getAccountInfoVo reads that key back through getCache, cast to AccountInfoVo.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.o.vo.AccountInfoVo;

public class AccountInfoActivity extends BaseNotMainActivity {

	public static final String ACCOUNT_INFO_VO = "AccountInfoVo";
	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(ACCOUNT_INFO_VO);
	}
	
	
	public AccountInfoVo getAccountInfoVo() {
		return (AccountInfoVo) getCache(ACCOUNT_INFO_VO);
	}



	@Override
	protected CharSequence getTitleDesc() {
		return "账户信息";
	}



	@Override
	public int getLayoutId() {
		return R.layout.accountinfo_activity;
	}
}
