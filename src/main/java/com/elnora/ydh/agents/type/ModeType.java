/*
 * Run mode codes, 1 for production and 2 for experience.
 */
package com.elnora.ydh.agents.type;

public class ModeType {
	/** 生产 */
	public final static int PRODUCTION = 1;
	/** 体验 */
	public final static int EXPERIENCE = 2;
}
