/*
 * Gives the remark list its own layout and an add-remark button, and refresh reads the remarks
 * from the app's current order. Confirming the content dialog starts an AddRemarkTask, which sends
 * the remark with the order number and order type. On success, the returned order becomes the
 * current order and an order-updated local broadcast is sent. onReceiveOrderUpdated then replaces
 * the model and the adapter data with the new order's remarks, or does a full refresh if there is
 * no adapter yet.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.RemarkListItemVo;
import com.elnora.ydh.agents.o.vo.RemarkListVo;
import com.elnora.ydh.agents.widget.ContentDialog;

public class RemarkListFragment2 extends RemarkListFragment1 {
	
	@Override
	public int getLayoutId() {
		return R.layout.remark_list_fragment;
	}

	@Override
	protected RemarkListVo doInBackgroundRefresh() {
		return getAppContext().getCurrentOrder().getRemarkListVo();
	}
	
	@Override
	public void initViews() {
		super.initViews();
		Button btnAddRemark = (Button) findViewById(R.id.btnAddRemark);
		// The handler is given by name, so renaming onClickAddRemark without changing this string
		// breaks the button.
		btnAddRemark.setOnClickListener(new BaseOnClickListener(this, "onClickAddRemark"));
	}
	
	public void onClickAddRemark(View v) {
		toShowContentDialog("添加备注", new ContentDialog.OnContentConfirmListener() {
			@Override
			public void onContentConfirm(ContentDialog dialog, String content) {
				AddRemarkTask task = new AddRemarkTask();
				
				OrderDetailVo currentOrder = getAppContext().getCurrentOrder();
				task.orderNum = currentOrder.getOrderNum();
				// A goods order gets type 1 and a sales return gets 2. Any other order falls back
				// to 1. Goods is checked first, so an order flagged as both gets 1.
				task.orderType = currentOrder.isOrderGoods() ? 1 : currentOrder.isSalesReturn() ? 2 : 1;
				
				task.remark = content;
				executeNetTask(task);
				
				// The dialog closes right after the task is queued, without waiting for the task's
				// result.
				dialog.dismiss();
			}
		});
	}
	
	private class AddRemarkTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
		public String remark;// 备注
		public String orderNum;// 订单编号
		int orderType;
		private OrderDetailVo orderDetailVo;
		
		@Override
		protected String getActionDesc() {
			return "添加备注";
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// The server returns the updated order, which is kept for onSuccessAction. Any
			// exception passes up to the base task.
			orderDetailVo = getAppManager().addRemark(orderNum, remark, orderType);
			return true;
		}

		@Override
		protected void onSuccessAction() {
			// The current order is replaced before the broadcast, so a later doInBackgroundRefresh
			// reads the new remark list.
			getAppContext().setCurrentOrder(orderDetailVo);
			debug("添加备注成功");
			sendLocalBroadcastOrderUpdated(orderDetailVo);
		}
	}
	

	public void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		try {
			BaseListFragmentWithCore<RemarkListVo, RemarkListItemVo>.InternalListAdapter internalListAdapter = getInternalListAdapter();
			if (internalListAdapter == null) {
				// With no adapter yet, a full refresh builds the list from the current order.
				toRefreshView();
			} else {
				RemarkListVo remarkListVo = orderDetailVo.getRemarkListVo();
				// Both the model and the adapter data are replaced, so later refreshes and the
				// visible rows hold the same remarks.
				toUpdateModel(remarkListVo);
				internalListAdapter.setListData(remarkListVo.getItemList());
				notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
