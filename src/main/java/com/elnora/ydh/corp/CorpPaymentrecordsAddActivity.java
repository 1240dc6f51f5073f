/*
 * Enterprise screen for adding a payment record that only swaps in its own layout on top of
 * PaymentrecordsBaseActivity.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.PaymentrecordsBaseActivity;
import com.elnora.ydh.agents.R;

public class CorpPaymentrecordsAddActivity extends PaymentrecordsBaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.corp_addpaymentrecords_activity;
	}

}
