/*
 * Builds the order detail action bar from four buttons: reminder, cancel, receive confirmation and
 * copy order. initViewActionBar runs the parent setup, wires the copy button and gathers all four
 * into actionButtons. toUpdateViewActionBar then sets each button's visibility from the order
 * model. It ends by passing the bar and that list to AppHelper.setVisiableIfExistVisiableView, so
 * the list must exist before any update pass.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.task.CopyOrderTask;

import java.util.ArrayList;
import java.util.Date;

public class OrderDetailFragmentWithActionBar extends OrderDetailFragmentWithOrderGoods {

	/**
	 * Buttons whose visibility decides the bar's own visibility; subclasses append to it after
	 * calling initViewActionBar.
	 */
	protected ArrayList<View> actionButtons;

	@Override
	protected int getActionBarLayoutId() {
		return R.layout.order_detail_action_bar_with_copyorder;
	}

	@Override
	protected void initViewActionBar() {
		super.initViewActionBar();

		// The list is rebuilt on each call, so running init again does not duplicate entries.
		actionButtons = new ArrayList<>();
		initViewActionBarBtnCopyOrder();
		actionButtons.add(reminderOrder);
		actionButtons.add(cancelOrder);
		actionButtons.add(receiveAffirm);
		actionButtons.add(btnCopyOrder);
	}

	protected Button btnCopyOrder;

	protected void initViewActionBarBtnCopyOrder() {
		btnCopyOrder = (Button) findViewByIdExist(R.id.btnCopyOrder);
		// The string matches the public handler onClickBtnCopyOrder below, so the two must be
		// renamed together.
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnCopyOrder, "onClickBtnCopyOrder");
	}

	public void onClickBtnCopyOrder(View view) {
		CopyOrderTask copyOrderTask = new CopyOrderTask(getActivity());
		// The task is given only the order number, taken from the model cast to OrderDetailVo.
		copyOrderTask.orderNum = ((OrderDetailVo) getModel()).getOrderNum();
		executeTask(copyOrderTask);
	}

	@Override
	protected void toUpdateViewActionBar(OrderDetailVo orderDetailVo) {
		toUpdateViewActionBarReminderOrder();
		toUpdateViewCancelOrder();
		toUpdateViewReceiveAffirm();
		toUpdateViewActionBarBtnCopyOrder();

		AppHelper.setVisiableIfExistVisiableView(orderDetailActionBar, actionButtons);

	}

	protected void toUpdateViewActionBarBtnCopyOrder() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				btnCopyOrder.setVisibility(View.VISIBLE);
			}
		});
	}

	protected void toUpdateViewActionBarReminderOrder() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// The reminder button is hidden on every update, whatever the order state.
				reminderOrder.setVisibility(View.GONE);
			}
		});
	}

	protected void toUpdateViewCancelOrder() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// Cancel shows only while isOrderSubmit() is true and is hidden otherwise.
				if (getOrderDetailVo().isOrderSubmit()) {
					cancelOrder.setVisibility(View.VISIBLE);
				} else {
					cancelOrder.setVisibility(View.GONE);
				}
			}
		});
	}

	protected void toUpdateViewReceiveAffirm() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				if (isNextProcessReceiveAffirm()) {
					receiveAffirm.setVisibility(View.VISIBLE);
				} else {
					receiveAffirm.setVisibility(View.GONE);
				}
			}
		});
	}

	protected boolean isNextProcessReceiveAffirm() {
		OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();
		return orderDetailVo.isReceiveAffirm();
	}

	protected Date getDeliveryDate() {
		return null;
	}

}
