/*
 * Overrides both visibility hooks: system notice hidden, feedback shown.
 */
package com.elnora.ydh.agents.fragment;

public class SettingFragment2 extends SettingFragment1 {
	@Override
	protected boolean isWithSystemNotice() {
		return false;
	}
	@Override
	protected boolean isWithFeedback() {
		return true;
	}

}
