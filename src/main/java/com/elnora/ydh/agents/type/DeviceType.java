/*
 * Device platform codes, 3 for Android and 4 for iOS.
 */
package com.elnora.ydh.agents.type;

public class DeviceType {
	public final static int ANDRIOD = 3;
	public final static int IOS = 4;
}
