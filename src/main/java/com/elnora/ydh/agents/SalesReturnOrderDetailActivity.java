/*
 * Shows the details of a sales-return order. It reuses BaseOrderDetailActivity for launching by
 * order number and for the title. Every order update the base class reports is handed to the
 * fragment in the layout.
 */
package com.elnora.ydh.agents;

import android.app.Activity;

import com.elnora.ydh.agents.fragment.SalesReturnOrderDetailFragment;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

public class SalesReturnOrderDetailActivity extends BaseOrderDetailActivity {

	/**
	 * Passes this class to the base toHere, so this detail screen is the one opened for the order
	 * number.
	 */
	public static void toHere(Activity activity, String orderNum) {
		toHere(activity, SalesReturnOrderDetailActivity.class, orderNum);
	}

	@Override
	public int getLayoutId() {
		return R.layout.sales_return_order_detail_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		// onReceiveOrderUpdated dereferences this reference, so it relies on initViews having run
		// first.
		fragment = (SalesReturnOrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	protected SalesReturnOrderDetailFragment fragment;

	@Override
	protected String getTitleDesc() {
		return "退货单详情";
	}

	@Override
	protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		super.onReceiveOrderUpdated(orderDetailVo);
		// The fragment replaces its model with the new order and redraws itself.
		fragment.toUpdateModelAndView(orderDetailVo);
	}
}
