package com.elnora.ydh.agents.type;

/**
 * 金额是否含税
 */
public class TaxationType {
	/**
	 * 不含税
	 */
	public static final int IS_NOT = 0;

	/**
	 * 含税
	 */
	public static final int IS = 1;

}
