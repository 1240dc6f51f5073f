/*
 * One query condition: a column, a CriteriaType, and one value or a low/high pair, kept in an
 * array.
 */
package com.elnora.ydh.agents.o.po;

public class CriteriaForQuery {
	private String cloumnName;
	private CriteriaType type;
	private Object[] objects;

	public CriteriaForQuery(String cloumnName, CriteriaType type,
			Object object) {
		init(cloumnName,type,new Object[]{object});
	}
	
	public CriteriaForQuery(String cloumnName, CriteriaType type,
			Object objectLow,Object objectHigh) {
		init(cloumnName,type,new Object[]{objectLow,objectHigh});
	}

	private void init(String cloumnName, CriteriaType type,
			Object[] objects) {
		this.cloumnName = cloumnName;
		this.type = type;
		this.objects = objects;
	}

	/**
	 * getObject and getObjectLow both read slot 0. e.g. a BETWEEN criterion for 10 to 20 stores
	 * {10, 20}. Calling getObjectHigh on a one-value criterion throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Object getObject() {
		return this.objects[0];
	}
	
	public Object getObjectLow() {
		return this.objects[0];
	}
	public Object getObjectHigh() {
		return this.objects[1];
	}

	public String getCloumnName() {
		return cloumnName;
	}

	public CriteriaType getType() {
		return type;
	}

}
