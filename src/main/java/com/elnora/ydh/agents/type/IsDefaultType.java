/*
 * Default flag values 1 and 0, declared without final so they can be reassigned, unlike
 * DefaultFlagType.
 */
package com.elnora.ydh.agents.type;

public class IsDefaultType {

	public static int IS_DEFAULT = 1;

	public static int IS_NOT_DEFAULT = 0;

}
