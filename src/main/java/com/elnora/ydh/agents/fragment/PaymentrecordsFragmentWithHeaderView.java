/*
 * Adds a summary header above the payment record list, showing the order, paid and unpaid amounts
 * and the paid status. initViews inflates the header and inserts it as the first child of
 * llRootContainer, below a small top margin. After that, every toUpdateView call from the base
 * class also refreshes the header on the UI thread. The values come from the PaidMoneyVo inside
 * the activity's PaymentrecordsVo.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.PaidMoneyVo;

/**
 * 收款记录 
 */
public class PaymentrecordsFragmentWithHeaderView extends PaymentrecordsFragmentWithCore {
	private LinearLayout llRootContainer;
	private View headerView;
	private TextView tvOrderMoneyString;
	private TextView tvPaidMoneyString;
	private TextView tvUnPaidMoneyString;
	private TextView tvPaidStatusDesc;
	
	@Override
	public void initViews() {
		super.initViews();

		headerView = inflate(R.layout.paymentrecords_listheader_layout);
		llRootContainer = (LinearLayout)findViewByIdExist(R.id.llRootContainer);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The small gap dimension in pixels is used as the header's top margin.
		int dp = getResources().getDimensionPixelSize(R.dimen.ir_gap_small); 
		params.setMargins(0, dp, 0, 0);
		
		// Index 0 places the header before every other child of the container, so it sits above
		// the list.
		llRootContainer.addView(headerView, 0, params);
		
		tvOrderMoneyString = (TextView)headerView.findViewById(R.id.tvOrderMoneyString);
		tvPaidMoneyString = (TextView)headerView.findViewById(R.id.tvPaidMoneyString);
		tvUnPaidMoneyString = (TextView)headerView.findViewById(R.id.tvUnPaidMoneyString);
		tvPaidStatusDesc = (TextView)headerView.findViewById(R.id.tvPaidStatusDesc);
		
	}
	
	@Override
	public void toUpdateView(Object object) {
		// The list is updated first, then the header is refreshed from the same activity data.
		super.toUpdateView(object);
		toUpdateViewHeader();
	}
	
	private void toUpdateViewHeader() {
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				// The PaidMoneyVo is read fresh on each update, and a null value here would throw
				// inside the runnable.
				PaidMoneyVo paidMoneyVo = getPaymentrecordsVo().getPaidMoneyVo();
				ViewUtils.setText(tvOrderMoneyString, paidMoneyVo.getOrderMoneyString());
				ViewUtils.setText(tvPaidMoneyString, paidMoneyVo.getPaidMoneyString());
				ViewUtils.setText(tvUnPaidMoneyString, paidMoneyVo.getUnPaidMoneyString());
				ViewUtils.setText(tvPaidStatusDesc, paidMoneyVo.getPaidStatusDesc());
			}
		});
		
	}
	
	
	
	
}
