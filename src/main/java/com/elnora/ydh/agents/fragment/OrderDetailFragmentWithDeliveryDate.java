/*
 * Adds an editable delivery date to the order detail. Tapping the date row while the order status
 * is 0 opens a date picker, seeded with the current delivery date or with today when none is set.
 * UpdateDeliveryDateTask sends the chosen date, reloads the order detail and, on success, passes
 * it to toUpdateModelAndView. toUpdateView adds the delivery date text to what the parent renders.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.elnora.ydh.corp.o.vo.OrderUpdateDeliveryDateVo;

import java.util.Date;

public class OrderDetailFragmentWithDeliveryDate extends OrderDetailFragmentWithPaymentrecords{
	private TextView tvDeliveryDateDesc;
	private View icDeliveryDateLayout;

	@Override
	public void initViews() {
		super.initViews();
		initViewDeliveryDate();
	}
	
	/**
	 * 修改交货日期
	 */
	protected void initViewDeliveryDate() {
		icDeliveryDateLayout = findViewByIdExist(R.id.icDeliveryDateLayout);
		tvDeliveryDateDesc = (TextView) findViewByIdExist(R.id.tvDeliveryDateDesc);
		icDeliveryDateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// Editing is allowed only at status 0; for any other status the tap is ignored.
			if(getOrderStatus() == 0){
					getBaseActivity()
							.showChooseDateDialog(getDeliveryDate() == null ? DateUtils.getToday()
									: getDeliveryDate(),
									new ChooseDateDialog.OnSelectedDateListener() {

										@Override
										public void onSelected(Date date) {
											Date now = new Date();
											// A date before today, such as yesterday, shows a
											// toast and is replaced by the current moment, so the
											// request carries today instead.
											if (DateUtils.isBeforeInThisDay(date, now)) {
												toShowToast("交货日期不能在今天之前");
												date = now;
											}
											
											OrderUpdateDeliveryDateVo orderUpdateDeliveryDateVo = new OrderUpdateDeliveryDateVo();
											orderUpdateDeliveryDateVo.setOrderNum(getDeliveryOrderNum());
											// The order number comes from the loaded detail, and
											// the date is sent as a string formatted by
											// DateUtils.dateToShareStr.
											orderUpdateDeliveryDateVo.setDeliveryDate(DateUtils.dateToShareStr(date));
											executeTask(
													new UpdateDeliveryDateTask(orderUpdateDeliveryDateVo),
													new Void[] {});
										}

									});
				}
			}
		});
	}
	
	/**
	 * Holds the request built from the picker; doInBackground fills orderDetailVo, which
	 * onSuccessAction then reads.
	 */
	class UpdateDeliveryDateTask extends BaseFragmentWithTaskCache.BaseActionTask2{
		private OrderUpdateDeliveryDateVo orderUpdateDeliveryDateVo;
		private OrderDetailVo orderDetailVo;
		private Date deliveryDate;
		
		public UpdateDeliveryDateTask(OrderUpdateDeliveryDateVo orderUpdateDeliveryDateVo) {
			super();
			this.orderUpdateDeliveryDateVo = orderUpdateDeliveryDateVo;
		}
		
		@Override
		protected String getActionDesc() {
			return "修改日期";
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Submits the new date first and then fetches the order detail again, so the screen
			// shows the order as it is after the change.
			deliveryDate = getOrderManager().getUpdateDeliveryDate(
					orderUpdateDeliveryDateVo.getOrderNum(),
					orderUpdateDeliveryDateVo.getDeliveryDate(), null, true);
			orderDetailVo = getOrderManager().getOrderDetailVo(orderUpdateDeliveryDateVo.getOrderNum());
			return true;
		}
		
		@Override
		protected void onSuccessAction() {
			// Replaces the model with the reloaded detail and redraws the view.
			toUpdateModelAndView(orderDetailVo);
		}
		
	}

	/**
	 * 更新数据
	 */
	
	@Override
	public void toUpdateView(Object data) {
		super.toUpdateView(data);
		toUpdateViewDeliveryDate();
	}
	
	protected void toUpdateViewDeliveryDate() {
		ViewUtils.setText(tvDeliveryDateDesc, getDeliveryDateDesc());
	}
	
	/**
	 * 基础方法
	 */
	@Override
	protected Date getDeliveryDate() {
		return getOrderDetailVoNotNull().getDeliveryDate();
	}
	
	protected int getOrderStatus(){
		return getOrderDetailVoNotNull().getStatus();
	}
	
	private CharSequence getDeliveryDateDesc() {
		return getOrderDetailVoNotNull().getDeliveryDateDesc();
	}

	protected String getDeliveryOrderNum() {
		return getOrderDetailVoNotNull().getOrderNum();
	}
}
