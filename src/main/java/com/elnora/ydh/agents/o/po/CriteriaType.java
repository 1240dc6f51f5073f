/*
 * Comparison kinds a CriteriaForQuery carries for its column.
 */
package com.elnora.ydh.agents.o.po;

public enum CriteriaType {
	EQ,GT,LT,GE,LE,NE,IS_NOT_NULL,IS_NULL,BETWEEN
}
