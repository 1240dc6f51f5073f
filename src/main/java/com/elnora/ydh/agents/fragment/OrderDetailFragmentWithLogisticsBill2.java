/*
 * Sends both the receive-affirm button and the delivery-record row to LogisticsBillActivity with
 * the order's full logistics bill data, read from getOrderDetailVo at click time.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.elnora.ydh.agents.LogisticsBillActivity;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;

public class OrderDetailFragmentWithLogisticsBill2 extends OrderDetailFragmentWithBase {
	@Override
	protected void onClickReceiveAffirm(View v) {
		LogisticsBillActivity.toHereFromFragment(this, getAllLogisticsBillVo());
	}
	
	protected AllLogisticsBillVo getAllLogisticsBillVo() {
		return getOrderDetailVo().getAllLogisticsBill();
	}
	
	@Override
	protected void onClickOrderDetailOutboundDeliveryRecordItem(View v) {
		LogisticsBillActivity.toHereFromFragment(this, getAllLogisticsBillVo());
	}
}
