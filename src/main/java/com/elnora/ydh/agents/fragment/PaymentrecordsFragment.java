/*
 * Keeps the payment record list in step with added and deleted records. Each entry point first
 * changes the shared PaymentrecordsVo. It then hands the adapter the full item list and calls
 * notifyDataSetChanged, so the list is always redrawn whole rather than by position.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.event.PaymentrecordsAddEvent;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;

import java.util.ArrayList;

public class PaymentrecordsFragment extends PaymentrecordsFragmentWithActionbar {

	/**
	 * 接收到新的付款记录
	 * 
	 * @param paymentDetailVo
	 */
	public void onReceivePaymentdetailvoAdd(PaymentDetailVo paymentDetailVo) {
		logger.debug("接收到新的付款记录广播 - onReceivePaymentdetailvoAdd({})", paymentDetailVo);

		// 添加付款记录
		getPaymentrecordsVo().addItem(paymentDetailVo);
		// 更新 UI
		ArrayList<PaymentDetailVo> itemList = getPaymentrecordsVo().getItemList();
		getInternalListAdapter().setListData(itemList);
		notifyDataSetChanged();

	}

	/**
	 * 接收到被删除的付款记录
	 * 
	 * @param paymentDetailId
	 */
	public void onReceivePaymentrecordsDeleted(Long paymentDetailId) {
		// 更新 PaymentrecordsVo
		getPaymentrecordsVo().deleteItem(paymentDetailId);
		// 更新 UI
		ArrayList<PaymentDetailVo> itemList = getPaymentrecordsVo().getItemList();
		getInternalListAdapter().setListData(itemList);
		notifyDataSetChanged();
	}

	@Override
	protected boolean isWithEventBus() {
		// Returning true subscribes this fragment to the event bus, which is how onEventMainThread
		// receives PaymentrecordsAddEvent.
		return true;
	}

	/**
	 * 接收到新的付款记录
	 * 
	 * @param paymentrecordsAddEvent
	 */
	public void onEventMainThread(PaymentrecordsAddEvent paymentrecordsAddEvent) {
		debug("接收到新的付款记录 - onEventMainThread({})", paymentrecordsAddEvent);

		// Same add-and-redraw path as onReceivePaymentdetailvoAdd, with the record taken from the
		// event's data.
		PaymentDetailVo data = paymentrecordsAddEvent.getData();

		PaymentrecordsVo paymentrecordsVo = getPaymentrecordsVo();
		paymentrecordsVo.addItem(data);

		ArrayList<PaymentDetailVo> itemList = paymentrecordsVo.getItemList();
		getInternalListAdapter().setListData(itemList);
		notifyDataSetChanged();
	}

}
