/*
 * Appends a price section after the inherited payment detail sections and, on each update, shows
 * the payment amount string from the payment detail object.
 */
package com.elnora.ydh.agents.fragment;

import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

public class PaymentDetailFragmentWithPrice extends PaymentDetailFragmentWithPayMethod {

	private TextView tvPayMoneyString;

	@Override
	public void initViews() {
		super.initViews();
		addItemView(inflate(R.layout.ic_paymentdetail_price_layout));
		tvPayMoneyString = findViewByIdExist(R.id.tvPayMoneyString);
	}

	@Override
	public void toUpdateView(Object data) {
		super.toUpdateView(data);
		toUpdateViewPrice();
	}
	
	private void toUpdateViewPrice() {
		// The Runnable reads the payment detail object when it runs, not when it is posted.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				PaymentDetailVo vo = getPaymentDetailVo();
				ViewUtils.setText(tvPayMoneyString, vo.getPayMoneyString());
			}
		});
	}

}
