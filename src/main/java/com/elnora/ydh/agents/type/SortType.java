/*
 * String values for ascending and descending sort direction.
 */
package com.elnora.ydh.agents.type;

public class SortType {
	/**
	 * 升序排列
	 */
	public static final String ASC = "asc";

	/**
	 * 降序排列
	 */
	public static final String DESC = "desc";
}
