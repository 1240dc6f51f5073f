/*
 * Appends a remark section after the inherited payment detail sections and, on each update, shows
 * the remark text from the payment detail object.
 */
package com.elnora.ydh.agents.fragment;

import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

public class PaymentDetailFragmentWithRemarkinfo extends PaymentDetailFragmentWithShroffaccountnumber {

	private TextView tvRemark;

	@Override
	public void initViews() {
		// super.initViews runs first so the inherited sections are added before this one;
		// toUpdateView keeps the same order for updates.
		super.initViews();
		addItemView(inflate(R.layout.ic_paymentdetail_remarkinfo_layout));
		tvRemark = findViewByIdExist(R.id.tvRemark);
	}

	@Override
	public void toUpdateView(Object data) {
		super.toUpdateView(data);
		toUpdateViewRemarkinfo();
	}
	
	private void toUpdateViewRemarkinfo() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				PaymentDetailVo vo = getPaymentDetailVo();
				ViewUtils.setText(tvRemark, vo.getRemark());
			}
		});
	}

}
