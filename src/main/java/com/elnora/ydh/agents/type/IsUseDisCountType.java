/*
 * Uses 1 when a discount is applied and 0 when it is not.
 */
package com.elnora.ydh.agents.type;

public class IsUseDisCountType {
	public final static int IS = 1;
	public final static int IS_NOT = 0;
}
