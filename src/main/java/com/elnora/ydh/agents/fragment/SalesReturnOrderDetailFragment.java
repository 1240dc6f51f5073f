/*
 * Top of the sales-return detail chain. It adds a clickable after-sale status row, which makes the
 * shown order the current order and opens the return status screen. An order-updated event redraws
 * the page from the new order.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.OrderReturnStatusDetailActivity;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

public class SalesReturnOrderDetailFragment extends SalesReturnOrderDetailFragmentWithCacheData implements View.OnClickListener {
	private LinearLayout orderDetailFragmentOrderReturnStatus;
	
	@Override
	public void initViews() {
		super.initViews();
		
		/*
		 * orderDetailFragmentOrderReturnStatus	售后状态
		 */
		orderDetailFragmentOrderReturnStatus = (LinearLayout) findViewByIdExist(R.id.orderDetailFragmentOrderReturnStatus);
		// The fragment itself is the click listener, so onClick below serves only this row.
		orderDetailFragmentOrderReturnStatus.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Set before the start call, so this order is the app's current order when the next screen
		// opens.
		getAppContext().setCurrentOrder(getOrderDetailVo());
		OrderReturnStatusDetailActivity.start(getActivity());
	}
	
	public void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		toUpdateModelAndView(orderDetailVo);
	}

}
