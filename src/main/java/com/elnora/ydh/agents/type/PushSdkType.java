/*
 * Integer codes telling which push SDK is in use.
 */
package com.elnora.ydh.agents.type;

public class PushSdkType {
	/**
	 * 百度SDK
	 */
	public static final int BAI_DU = 1;

	/**
	 * 个推SDK
	 */
	public static final int GE_TUI = 2;
}
