/*
 * Invoice type codes, with a lookup from code to Chinese label.
 */
package com.elnora.ydh.agents.type;

/**
 * 订单发票类型
 */
public class InvoiceType {
	/** 普通发票 */
	public final static int NORMAL = 1;
	/** 增值税票 */
	public final static int ADDED_TAX = 2;

	public static String getDescByType(int invoiceType) {
		String invoiceDescribe;
		switch (invoiceType) {
			case InvoiceType.NORMAL:
				invoiceDescribe = "普通发票";
				break;
			case InvoiceType.ADDED_TAX:
				invoiceDescribe = "增值税发票";
				break;
			// Any code other than 1 or 2, including 0, maps to the no-invoice label.
			default:
				invoiceDescribe = "不需要发票";
				break;
		}
		return invoiceDescribe;
	}
}
