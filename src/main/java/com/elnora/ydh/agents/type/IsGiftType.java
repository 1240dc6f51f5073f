/*
 * Uses 1 when the item is a gift and 0 when it is not.
 */
package com.elnora.ydh.agents.type;

/**
 * 是否是赠品
 */
public class IsGiftType {
	public final static int YES = 1;
	public final static int NO = 0;
}
