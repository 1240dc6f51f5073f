/*
 * Settings host activity that gives itself a fixed title and passes lock-password updates on to
 * its first fragment.
 */
package com.elnora.ydh.agents;

import android.content.Intent;

import com.quavanor.mobile.util.BeanUtils;

public class SettingActivity2 extends BaseActivityWithRelativeFragment {
	
	@Override
	protected CharSequence getTitleDesc() {
		return "设置";
	}

	@Override
	public void onReceiveLockpasswordUpdated(Intent intent) {
		// Looks up the fragment's method by this name and calls it with the same intent.
		BeanUtils.invokeMethod(getFirstFragment(), "onReceiveLockpasswordUpdated", intent);
	}
}
