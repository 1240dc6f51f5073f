/*
 * Implements IAnalytics with every method left empty, so debug mode, resume, pause, online config
 * updates and events are all ignored.
 */
package com.elnora.ydh.agents.analytics;

import com.elnora.ydh.agents.core.IAnalytics;

public class EmptyAnalytics implements IAnalytics {

	@Override
	public void setDebugMode(boolean isDebug) {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void updateOnlineConfig() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onEvent(String eventId) {

	}

}
