/*
 * Finance-information screen that caches the UserVo extra under USER_VO in initExtras, so
 * getUserVo returns the user the caller passed in.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.UserVo;

public class CorpFinanceInfoActivity extends BaseNotMainActivity {

	@Override
	protected CharSequence getTitleDesc() {
		return "财务信息";
	}
	
	public static final String USER_VO = "userVo";
	
	@Override
	public void initExtras() {
		super.initExtras();	
		setExtrasCache(USER_VO);
	}

	@Override
	public UserVo getUserVo() {
		return (UserVo)getCache(USER_VO);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_financeinfo_activity;
	}
}
