/*
 * Enterprise payment records list that only swaps in its own layout on top of
 * PaymentrecordsActivity.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.PaymentrecordsActivity;
import com.elnora.ydh.agents.R;

public class CorpPaymentrecordsActivity extends PaymentrecordsActivity{

	@Override
	public int getLayoutId() {
		return R.layout.corp_paymentrecords_activity;
	}

}
