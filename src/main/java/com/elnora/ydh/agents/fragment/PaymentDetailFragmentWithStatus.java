/*
 * Appends a status section to the payment detail screen with the audit status description and the
 * payment number. Both are filled from the payment detail object after the parent's sections on
 * every update.
 */
package com.elnora.ydh.agents.fragment;

import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

public class PaymentDetailFragmentWithStatus extends PaymentDetailFragmentWithCore {

	private TextView tvAuditStatusDesc;
	private TextView tvPaymentNo;
	
	@Override
	public void initViews() {
		super.initViews();
		addItemView(inflate(R.layout.ic_paymentdetail_status_layout));
		tvAuditStatusDesc = findViewByIdExist(R.id.tvAuditStatusDesc);
		tvPaymentNo = findViewByIdExist(R.id.tvPaymentNo);
	}
	
	@Override
	public void toUpdateView(Object data) {
		super.toUpdateView(data);
		toUpdateViewStatus();
	}
	
	private void toUpdateViewStatus() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				PaymentDetailVo vo = getPaymentDetailVo();
				// getAuditStatusDesc takes the hosting activity, which getActivity() supplies at
				// the moment the Runnable runs.
				ViewUtils.setText(tvAuditStatusDesc, vo.getAuditStatusDesc(getActivity()));
				ViewUtils.setText(tvPaymentNo, vo.getPaymentNo());
			}
		});
	}
	
}
