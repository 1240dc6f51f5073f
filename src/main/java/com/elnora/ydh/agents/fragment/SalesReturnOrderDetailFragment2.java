/*
 * Always shows the reminder control for sales returns and wires its click, by handler name, to the
 * inherited reminder action.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.elnora.ydh.agents.helper.AppHelper;

public class SalesReturnOrderDetailFragment2 extends SalesReturnOrderDetailFragment1 {
	
	@Override
	protected void toUpdateViewReminderOrder() {
		reminderOrder.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initViewActionBar() {
		super.initViewActionBar();

		// The handler is bound by name, so onClickReminderOrderSalesReturn must keep this exact
		// name and stay public.
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), reminderOrder, "onClickReminderOrderSalesReturn");

	}

	public void onClickReminderOrderSalesReturn(View v) {
		onClickReminderOrder(v);
	}
}
