/*
 * Customer data with an attached receipt info object, plus text helpers for the customer type name
 * and the start and end dates of signing.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.ReceiptInfoVo;
import com.elnora.ydh.corp.o.so.CorpCustomerSo;

public class CorpCustomerVoWithDetail extends CorpCustomerSo {

	private static final long serialVersionUID = 1L;

	private ReceiptInfoVo receiptInfoVo;

	public ReceiptInfoVo getReceiptInfoVo() {
		return receiptInfoVo;
	}

	public void setReceiptInfoVo(ReceiptInfoVo receiptInfoVo) {
		this.receiptInfoVo = receiptInfoVo;
	}

	public String getCustomerTypeName() {
		// Any exception, including one from a null customer type, is printed and turned into an
		// empty string.
		try {
			return getCustomerType().getName();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public CharSequence getBeginSignDesc() {
		// Both sign dates are passed to AppHelper.getDateFormatString for display.
		return AppHelper.getDateFormatString(getBeginSign());
	}

	public CharSequence getEndSignDesc() {
		return AppHelper.getDateFormatString(getEndSign());
	}
}
