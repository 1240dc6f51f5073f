/*
 * Order detail variant that hides the copy-order button, shows the reminder button and sends its
 * clicks, by method name, to onClickReminderOrder.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.elnora.ydh.agents.helper.AppHelper;

/**
 * 1.去除复制订单
 */
public class OrderDetailFragment1 extends OrderDetailFragmentWithLogisticsBill2 {

	@Override
	protected void toUpdateViewActionBarBtnCopyOrder() {
		btnCopyOrder.setVisibility(View.GONE);
	}

	@Override
	protected void toUpdateViewActionBarReminderOrder() {
		reminderOrder.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initViewActionBar() {
		super.initViewActionBar();
		// The reminder button's click wiring is added on top of the base action bar setup.
		initViewActionBarReminderOrder();
	}

	@Override
	protected void initViewActionBarReminderOrder() {
		super.initViewActionBarReminderOrder();
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), reminderOrder, "onClickReminderOrder");
	}

}
