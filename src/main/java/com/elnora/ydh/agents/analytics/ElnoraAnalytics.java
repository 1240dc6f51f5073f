/*
 * Supplies the IAnalytics implementation backed by the Umeng analytics base class, which is given
 * the application context and the device id from AndroidUtils.
 */
package com.elnora.ydh.agents.analytics;

import android.content.Context;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.core.IAnalytics;
import com.umeng.analytics.BaseAnalyticsWithArgs;

public class ElnoraAnalytics extends BaseAnalyticsWithArgs implements IAnalytics {

	public ElnoraAnalytics(Context appContext) {
		super(appContext, AndroidUtils.getDeviceId(appContext));
	}
}
