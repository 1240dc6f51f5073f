/*
 * Adds an add-payment-record button to the action bar. initViewActionBar adds the button after the
 * parent has built actionButtons, so it joins the list that governs the bar's visibility. A click
 * reads the order's payment records and runs a network task whose final step opens
 * PaymentrecordsAddActivity. On each update the button's visibility is decided from the unpaid
 * amount before the parent's pass runs.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.elnora.ydh.agents.PaymentrecordsActivity;
import com.elnora.ydh.agents.PaymentrecordsAddActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.PaidMoneyVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;

/**
 * 需要添加付款记录的界面
 */
public class OrderDetailFragmentWithActionBarPaymentrecords extends OrderDetailFragmentWithActionBar {

	@Override
	protected int getActionBarLayoutId() {
		return R.layout.order_detail_action_bar_with_copyorder_paymentrecords;
	}

	@Override
	protected void toUpdateViewActionBar(OrderDetailVo orderDetailVo) {
		// Runs before the parent pass, which ends by handing actionButtons, this button included,
		// to the bar visibility helper.
		toUpdateViewPaymentrecordsAction();
		super.toUpdateViewActionBar(orderDetailVo);
	}

	@Override
	protected void initViewActionBar() {
		super.initViewActionBar();
		// Must follow super.initViewActionBar(), since actionButtons is created there and would
		// still be null before it.
		initViewActionBarAddPaymentrecords();
	}

	protected Button btnAddPaymentrecords;

	protected void initViewActionBarAddPaymentrecords() {
		btnAddPaymentrecords = (Button) findViewByIdExist(R.id.btnAddPaymentrecords);
		btnAddPaymentrecords.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PaymentrecordsVo paymentrecordsVo = getOrderDetailVo().getPaymentrecordsVo();
				toAddPaymentrecordsActivityFromOrderDetail(paymentrecordsVo);
			}
		});

		actionButtons.add(btnAddPaymentrecords);
	}

	protected void toAddPaymentrecordsActivityFromOrderDetail(PaymentrecordsVo paymentrecordsVo) {
		InitAddPaymentrecordsDataTaskFromOrderDetail initAddPaymentrecordsDataTaskFromOrderDetail = new InitAddPaymentrecordsDataTaskFromOrderDetail();
		initAddPaymentrecordsDataTaskFromOrderDetail.paymentrecordsVo = paymentrecordsVo;
		executeNetTask(initAddPaymentrecordsDataTaskFromOrderDetail);
	}

	/**
	 * Overrides only the final step, opening PaymentrecordsAddActivity from this fragment with the
	 * prepared data.
	 */
	protected class InitAddPaymentrecordsDataTaskFromOrderDetail extends BaseFragment.InitAddPaymentrecordsDataTask {

		@Override
		protected void toAddPaymentrecordsActivity(AddPaymentrecordsVo addPaymentrecordsVo) {
			PaymentrecordsAddActivity.start(getFragment(), addPaymentrecordsVo);
		}

	}

	protected void jumpToPaymentrecordsActivity(PaymentrecordsVo paymentrecordsVo) {
		// With no records nothing opens and only a debug line is logged; otherwise the records go
		// to PaymentrecordsActivity under the "PaymentrecordsVo" extra.
		if (paymentrecordsVo == null) {
			debug("付款记录为空");
		} else {
			Intent intent = new Intent();
			intent.putExtra("PaymentrecordsVo", paymentrecordsVo);
			intent.setClass(getActivity(), PaymentrecordsActivity.class);
			startActivity(intent);
		}
	}

	protected void toUpdateViewPaymentrecordsAction() {
		// Missing records or missing paid-money data keep the button visible; with data, an unpaid
		// amount of 0 or less hides it, while 12.5 shows it.
		PaymentrecordsVo paymentrecordsVo = getPaymentrecordsVo();
		if (paymentrecordsVo == null) {
			this.btnAddPaymentrecords.setVisibility(View.VISIBLE);
		} else {
			PaidMoneyVo paidMoneyVo = paymentrecordsVo.getPaidMoneyVo();
			if (paidMoneyVo == null) {
				this.btnAddPaymentrecords.setVisibility(View.VISIBLE);
			} else {
				if (paidMoneyVo.getUnPaidMoney() > 0) {
					this.btnAddPaymentrecords.setVisibility(View.VISIBLE);
				} else {
					this.btnAddPaymentrecords.setVisibility(View.GONE);
				}
			}
		}
	}

	protected PaymentrecordsVo getPaymentrecordsVo() {
		return getOrderDetailVo().getPaymentrecordsVo();
	}

}
