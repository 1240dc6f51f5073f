/*
 * Uses 1 for yes and 0 for no.
 */
package com.elnora.ydh.agents.type;

/**
 * 价格是否是增值税发票前提下的价格
 */
public class IsAddValueInvoiceType {
	public final static int IS = 1;
	public final static int IS_NOT = 0;
}
