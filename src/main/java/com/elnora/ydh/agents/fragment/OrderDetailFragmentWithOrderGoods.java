/*
 * Adds the bottom action bar and the receipt-address section to the order detail screen, and runs
 * the receive-affirm and cancel-order requests. initViews inflates the action bar into content and
 * wires its buttons. On the UI thread, toUpdateView writes the contact, phone and address text and
 * shows the buttons that match the order's next process type. Cancelling goes through
 * toCancleOrder, which asks for a reason and then calls executeTaskCancelOrder. Both tasks call
 * the order manager in the background with the order number and version, and on success broadcast
 * the returned order locally. onReceiveOrderUpdated takes such an updated order and applies it to
 * the model and the view.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

/**
 * 
 *         描述:接单功能页面
 */
public class OrderDetailFragmentWithOrderGoods extends OrderDetailFragmentWithRemarkImprove {
	protected View orderDetailActionBar;
	protected View cancelOrder;
	protected View reminderOrder;
	protected View receiveAffirm;
	protected TextView tvAddress;
	protected TextView tvContactDesc;
	protected TextView tvPhoneDesc;

	@Override
	public void toUpdateView(final Object data) {
		super.toUpdateView(data);

		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// Uses the passed data rather than getModel, so callers must pass an
				// OrderDetailVo.
				OrderDetailVo orderDetailVo = (OrderDetailVo) data;
				// 更新收货信息
				toUpdateViewReceiptInfo(orderDetailVo);
				// 更新actionBar
				toUpdateViewActionBar(orderDetailVo);
			}
		});
	}

	/**
	 * 描述:初始化页面底部按钮显示
	 * 
	 * @param orderDetailVo
	 */
	protected void toUpdateViewActionBar(OrderDetailVo orderDetailVo) {

		// Everything is hidden first, so any type outside the cases leaves the whole bar gone.
		// Type 1 shows the bar with cancel, and type 5 shows it with receive-affirm. The
		// reminderOrder view is not touched here.
		orderDetailActionBar.setVisibility(View.GONE);
		cancelOrder.setVisibility(View.GONE);
		receiveAffirm.setVisibility(View.GONE);

		switch (orderDetailVo.getNextProcessType()) {
		case 1:
			orderDetailActionBar.setVisibility(View.VISIBLE);
			cancelOrder.setVisibility(View.VISIBLE);
			break;
		case 5:
			orderDetailActionBar.setVisibility(View.VISIBLE);
			receiveAffirm.setVisibility(View.VISIBLE);
			break;
		}

	}

	protected void toUpdateViewReceiptInfo(OrderDetailVo orderDetailVo) {
		ViewUtils.setText(tvContactDesc, orderDetailVo.getContactDesc(getActivity()));
		ViewUtils.setText(tvPhoneDesc, orderDetailVo.getPhoneDesc(getActivity()));
		ViewUtils.setText(tvAddress, orderDetailVo.getAddress());
	}

	@Override
	public void initViews() {
		super.initViews();
		
		initViewActionBar();
	}

	/**
	 * Entry point for the cancel button. It only starts the reason prompt; the request itself is
	 * sent later by executeTaskCancelOrder once a valid reason is entered.
	 */
	public void onClickCancleOrderAgent(View view) {
		toCancleOrder();
	}

	/**
	 * 子类实现作废订单的请求
	 */
	@Override
	protected void executeTaskCancelOrder(String remark) {
		executeTask(new CancelOrderTask(remark), new Void[0]);
	}

	/**
	 * 描述:初始化页面底部按钮栏
	 */
	protected void initViewActionBar() {
		// Subclasses can supply a different layout through getActionBarLayoutId. The ids looked up
		// below must exist in whichever layout is used. The bar is appended after the existing
		// children of content.
		orderDetailActionBar = inflate(getActionBarLayoutId());

		content.addView(orderDetailActionBar);

		initViewActionBarReminderOrder();

		cancelOrder = findViewByIdExist(R.id.cancelOrder);
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), cancelOrder, "onClickCancleOrderAgent");

		receiveAffirm = findViewByIdExist(R.id.receiveAffirm);
		receiveAffirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						onClickReceiveAffirm(v);
					}
				} , "onClickReceiveAffirm");
			}
		});
	}

	protected void initViewActionBarReminderOrder() {
		reminderOrder = findViewByIdExist(R.id.reminderOrder);
	}

	protected void onClickReceiveAffirm(View v) {
		executeTask(new ReceiveAffirmTask(), new Void[0]);
	}

	protected int getActionBarLayoutId() {
		return R.layout.order_detail_action_bar;
	}

	/**
	 * 显示发票信息
	 */
	@Override
	protected void initViewInvoiceInfo() {
		super.initViewInvoiceInfo();

		// Makes the invoice section visible once the parent has set up its views.
		createOrderInvoiceInfo.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initViewCreateOrderReceiptInfo() {
		super.initViewCreateOrderReceiptInfo();

		createOrderReceiptInfo.setVisibility(View.VISIBLE);

		// These fields are assigned here, so toUpdateViewReceiptInfo depends on this setup having
		// run first.
		tvContactDesc = findTextViewInit(R.id.tvContactDesc);
		tvPhoneDesc = findTextViewInit(R.id.tvPhoneDesc);
		tvAddress = findTextViewInit(R.id.tvAddress);
	}

	/**
	 * 接收订单信息更新
	 * 
	 * @param orderDetailVo
	 */
	public void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		toUpdateModelAndView(orderDetailVo);
	}

	/**
	 * 
	 *         描述:接单操作
	 */
	protected class ReceiveAffirmTask extends BaseFragmentWithTaskCache.BaseActionTask {
		protected OrderDetailVo orderDetailVo;

		@Override
		protected boolean doInBackground() throws Exception {
			// The result is kept in a field so onSuccessAction can broadcast it after the
			// background step returns true.
			orderDetailVo = getOrderManager().receiveAffirm(getOrderNum(), getVersion());
			return true;
		}

		@Override
		protected int getActionRes() {
			return R.string.receiveAffirm;
		}

		@Override
		protected void onSuccessAction() {
			// Only broadcasts the returned order; this task does not redraw the screen itself.
			sendLocalBroadcastOrderUpdated(orderDetailVo);
		}
	}

	/**
	 * 
	 *         描述:作废操作
	 */
	protected class CancelOrderTask extends BaseFragmentWithTaskCache.BaseActionTask {
		private String remark;
		private OrderDetailVo orderDetailVo;

		public CancelOrderTask(String remark) {
			this.remark = remark;
		}

		@Override
		protected boolean doInBackground() throws Exception {

			// Sends the reason typed in the dialog along with the order number and version.
			orderDetailVo = getOrderManager().cannelOrder(getOrderNum(), getVersion(), remark);

			return true;
		}

		@Override
		protected int getActionRes() {
			return R.string.cancelOrder;
		}

		@Override
		protected void onSuccessAction() {
			sendLocalBroadcastOrderUpdated(orderDetailVo);
		}
	}

}
