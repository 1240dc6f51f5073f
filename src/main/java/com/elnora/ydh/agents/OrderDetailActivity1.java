/*
 * Order detail variant with copy disabled. A copy selection is still routed to the fragment's copy
 * button handler.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.fragment.OrderDetailFragment;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

public class OrderDetailActivity1 extends OrderDetailActivityWithUpdated {

	@Override
	protected boolean isCopyOrderEnable() {
		// Returns false so the copy-order option is reported as unavailable.
		return false;
	}

	@Override
	protected void onSelectedCopyOrder() {
		// Passes null as the view argument.
		getOrderDetailFragment().onClickBtnCopyOrder(null);
	}

	/**
	 * Looked up by R.id.fragment on every call instead of being kept in a field.
	 */
	private OrderDetailFragment getOrderDetailFragment() {
        return (OrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

	@Override
	protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		super.onReceiveOrderUpdated(orderDetailVo);
	}

}
