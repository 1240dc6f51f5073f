/*
 * Hides the exit row but still binds it first, so subclasses keep a non-null exit view.
 */
package com.elnora.ydh.agents;

import android.view.View;

/**
 * 主要为了服务一些特殊情况不需要退出功能的设置页
 */
public class SettingActivityWithOutExit extends SettingActivityWithCore {

	@Override
	protected void initViewExit() {
		super.initViewExit();
		exit.setVisibility(View.GONE);
	}
	
}
