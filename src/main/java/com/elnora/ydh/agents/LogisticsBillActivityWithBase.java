/*
 * Supplies only the fixed title shared by the logistics bill screens.
 */
package com.elnora.ydh.agents;

/**
 * 物流清单界面的公共部分：标题。物流单数据和布局（内含物流清单列表）由子类提供。
 */
public class LogisticsBillActivityWithBase extends BaseNotMainActivity {

	@Override
	protected CharSequence getTitleDesc() {
		return "物流清单";
	}

}
