/*
 * Adds tax-aware price text and guarded accessors for the product's order and market prices; each
 * accessor falls back to 0 when the product lookup fails.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.helper.AppHelper;

public class CommodityListItemVoWithInvoiceInfo extends CommodityListItemVoWithCore {

	private static final long serialVersionUID = 1L;
	
	public CharSequence getPriceDescWithInvoiceInfo(Context context, InvoiceInfoVo invoiceInfoVo) {
		// Uses the actual purchase price with the invoice's tax point; invoiceInfoVo must not be
		// null.
		return AppHelper.getPriceDescWithTax(context, getActualPurchasePrice(), invoiceInfoVo.getTaxPoint());
	}
	
	protected double getOrderPrice() {
		try {
			return getProduct().getOrderPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	protected double getMarketPrice() {
		try {
			return getProduct().getMarketPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
}
