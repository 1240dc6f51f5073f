/*
 * Shows logistics info for one KuaidiVo, which is passed in as an extra and cached in initExtras.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.KuaidiVo;

public class CorpLogisticsInfoActivity extends BaseNotMainActivity {
	
	/**
	 * The extra key is the class's simple name, "KuaidiVo", so senders must use this constant.
	 */
	public static final String KUAIDI_VO = KuaidiVo.class.getSimpleName();

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(KUAIDI_VO);
	}
	
	public KuaidiVo getKuaidiVo() {
		return (KuaidiVo) getCache(KUAIDI_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_logistics_info_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "物流信息";
	}

}
