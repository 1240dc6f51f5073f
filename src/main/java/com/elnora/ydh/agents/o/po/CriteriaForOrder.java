/*
 * One sort instruction: a column name and whether it sorts ascending, both fixed at construction.
 */
package com.elnora.ydh.agents.o.po;

public class CriteriaForOrder {
	private String cloumnName;
	private boolean asc;

	public CriteriaForOrder(String cloumnName, boolean asc) {
		this.cloumnName = cloumnName;
		this.asc = asc;
	}

	public String getCloumnName() {
		return cloumnName;
	}

	public boolean isAsc() {
		return asc;
	}
}
