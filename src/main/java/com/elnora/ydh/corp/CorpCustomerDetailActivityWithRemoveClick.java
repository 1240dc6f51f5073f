/*
 * Overrides ten inherited click hooks for field rows with empty bodies, so tapping those rows on
 * this screen does nothing.
 */
package com.elnora.ydh.corp;

import android.view.View;

public class CorpCustomerDetailActivityWithRemoveClick extends CorpCustomerDetailActivityWithCore {
	@Override
	protected void onClickAddressArea(View v) {
	}

	@Override
	protected void onClickAddress(View v) {
	}

	@Override
	protected void onClickZipcode(View v) {
	}

	@Override
	protected void onClickPhone(View v) {
	}

	@Override
	protected void onClickFax(View v) {
	}

	@Override
	protected void onClickBankName(View v) {
	}

	@Override
	protected void onClickBank(View v) {
	}

	@Override
	protected void onClickBankAccount(View v) {
	}

	@Override
	protected void onClickTaxNum(View v) {
	}

	@Override
	protected void onClickInvoice(View v) {
	}
}
