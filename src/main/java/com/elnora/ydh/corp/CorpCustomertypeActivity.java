/*
 * Screen for a customer type: initExtras caches the CustomertypeVo extra under CUSTOMERTYPE_VO and
 * getCustomertypeVo reads it back; layout and title are fixed.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.CustomertypeVo;

public class CorpCustomertypeActivity extends BaseNotMainActivity {
	public static final String CUSTOMERTYPE_VO = "CustomertypeVo";
	public static final String CORP_CUSTOMERTYPE_VO = "CorpCustomerTypeVo";
	
	
	@Override
	public void initExtras() {
		super.initExtras();
		// The caller must put the extra under this same key, or getCustomertypeVo returns whatever
		// the cache holds for it.
		setExtrasCache(CUSTOMERTYPE_VO);
	}
	
	public CustomertypeVo getCustomertypeVo() {
		return (CustomertypeVo)getCache(CUSTOMERTYPE_VO);
	}

	@Override
	public int getLayoutId() {		
		return R.layout.corp_customertype_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "级别";
	}
}
