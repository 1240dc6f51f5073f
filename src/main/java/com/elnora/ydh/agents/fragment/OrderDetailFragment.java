/*
 * Makes the delivery-date row clickable for an order whose status is 0. A picked date opens a
 * dialog that starts at today and is sent with the delivery order number as an
 * UpdateDeliveryDateTask.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.elnora.ydh.corp.o.vo.OrderUpdateDeliveryDateVo;

import java.util.Date;

public class OrderDetailFragment extends OrderDetailFragment3 {

	private RelativeLayout orderDetailFragmentDeliveryDate;

	@Override
	protected void initViewDeliveryDate() {
		super.initViewDeliveryDate();
		this.orderDetailFragmentDeliveryDate = (RelativeLayout) findViewById(R.id.orderDetailFragmentDeliveryDate);
		this.orderDetailFragmentDeliveryDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getOrderStatus() == 0) {
					getBaseActivity().showChooseDateDialog(DateUtils.getToday(), new ChooseDateDialog.OnSelectedDateListener() {
						@Override
						public void onSelected(Date deliveryDate) {
							Date maxDate = new Date();
							// A date before today is replaced by the current time. For example,
							// picking yesterday shows a toast and submits today's date instead.
							if (DateUtils.isBeforeInThisDay(deliveryDate, maxDate)) {
								toShowToast("交货日期不能在今天之前");
								deliveryDate = maxDate;
							}

							OrderUpdateDeliveryDateVo orderUpdateDeliveryDateVo = new OrderUpdateDeliveryDateVo();
							orderUpdateDeliveryDateVo.setOrderNum(getDeliveryOrderNum());
							// The date is sent as a string produced by DateUtils.dateToShareStr,
							// not as a Date object.
							orderUpdateDeliveryDateVo.setDeliveryDate(DateUtils.dateToShareStr(deliveryDate));
							executeTask(new UpdateDeliveryDateTask(orderUpdateDeliveryDateVo));
						}

					});
				}

			}
		});
	}

}
