/*
 * Selects a tab from the TAB extra once views exist; initExtras caches the extra first so
 * afterViews can read it.
 */
package com.elnora.ydh.agents;

/**
 * 代理商主界面。启动时按参数 "tab" 选中对应的标签页；
 * 界面已存在时由 MainActivityWithCore.onNewIntent 处理同一个参数。
 */
public class MainActivity extends MainActivityWithCount {

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(TAB);
	}

	@Override
	public void afterViews() {
		super.afterViews();
		toSelectTabFromExtras();
	}

	/**
	 * 没有 "tab" 参数时保持默认的第一个标签页
	 */
	private void toSelectTabFromExtras() {
		// The extra must be an Integer; when it is missing, getCache gives null and the tab stays
		// as it is.
		Integer tab = (Integer) getCache(TAB);
		debug("tab=" + tab);
		if (tab != null && mTabHost != null) {
			mTabHost.setCurrentTab(tab);
		}
	}

}
