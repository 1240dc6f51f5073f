/*
 * Adds a logistics-bill row to the order detail screen and keeps it, and the receive-affirm
 * button, in step with the order model. initViews inflates the row into its container once and
 * wires its click. Each toUpdateView shows or hides the container by the number of logistics-bill
 * items and refreshes the row's description text. Both the row and the receive-affirm button open
 * LogisticsBillActivity with the model's logistics bill list. When a bill group item is reported
 * as updated, the model changes that item's status and the whole view is redrawn from the model.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.LogisticsBillActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillListVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

public class OrderDetailFragmentWithLogisticsBill extends OrderDetailFragmentWithInvoiceInfo {
	protected LinearLayout llLogisticsBillContainer;
	protected TextView tvLogisticsBillDesc;

	@Override
	public void initViews() {
		super.initViews();
		
		// Runs after the parent's views are set up. The update methods below rely on
		// llLogisticsBillContainer and tvLogisticsBillDesc, which are assigned here.
		initViewLogisticsBill();
	}

	protected void initViewLogisticsBill() {
		llLogisticsBillContainer = (LinearLayout) findViewByIdExist(R.id.llLogisticsBillContainer);
		
		View orderDetailOutboundDeliveryRecordItem = inflate(R.layout.order_detail_outbound_delivery_record_item);
		
		addItemViewToLayout(llLogisticsBillContainer, orderDetailOutboundDeliveryRecordItem);
		
		orderDetailOutboundDeliveryRecordItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The click is passed to onEvent together with an event name rather than handled
				// inline, as the other clickable views in these fragments are.
				onEvent(new Runnable() {
					@Override
					public void run() {
						onClickOrderDetailOutboundDeliveryRecordItem(v);	
					}
				} , "onClickOrderDetailOutboundDeliveryRecordItem");
			}
		});
		
		// The description view is looked up inside the inflated row, not the whole fragment, so it
		// is the copy that belongs to this row.
		tvLogisticsBillDesc = (TextView) orderDetailOutboundDeliveryRecordItem.findViewById(R.id.tvLogisticsBillDesc);
	}

	protected void onClickOrderDetailOutboundDeliveryRecordItem(View v) {
		LogisticsBillActivity.toHereFromFragment(this, getLogisticsBillListVo());
	}

	private LogisticsBillListVo getLogisticsBillListVo() {
		// Assumes the fragment's model is an OrderDetailVo; any other type fails this cast.
		OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();
		LogisticsBillListVo outboundDeliveryRecordListVo = orderDetailVo.getLogisticsBillListVo();
		return outboundDeliveryRecordListVo;
	}

	@Override
	public void toUpdateView(Object data) {
		super.toUpdateView(data);
		
		toUpdateViewLogisticsBill();
	}

	protected void toUpdateViewLogisticsBill() {
		debug("toUpdateViewLogisticsBill");
		
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();
				
				int size = orderDetailVo.getLogisticsBillListVoItemListSize();
				
				// With zero items the whole container is hidden, so the description is refreshed
				// only when there is a list to open.
				if(size > 0){
					llLogisticsBillContainer.setVisibility(View.VISIBLE);
					
					toUpdateViewLogisticsBillDesc();
				}else{
					llLogisticsBillContainer.setVisibility(View.GONE);
				}

			}
		});
	}

	protected void toUpdateViewLogisticsBillDesc() {
		OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();
	 	ViewUtils.setText(tvLogisticsBillDesc, orderDetailVo.getLogisticsBillDesc());
	}

	@Override
	protected void toUpdateViewReceiveAffirm() {
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				// The button is shown only while the model's goods-receipt confirmation list has
				// at least one item.
				if(hasRecordNotReceiveAffirm()){
					receiveAffirm.setVisibility(View.VISIBLE);
				}else{
					receiveAffirm.setVisibility(View.GONE);
				}
			}

		});
	}

	protected boolean hasRecordNotReceiveAffirm() {
		OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();
		
		int size = orderDetailVo.getItemListConfirmationOfGoodsReceiptSize();	
		return size > 0;
	}

	@Override
	protected void onClickReceiveAffirm(View v) {
		// In this class, receive-affirm opens the logistics bill screen with the same list as the
		// row instead of running the parent's action.
		LogisticsBillActivity.toHereFromFragment(this, getLogisticsBillListVo());
	}
	
	public void onReceiveLogisticsbillUpdated(final LogisticsBillGroupItemVo logisticsBillGroupItemVo){
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();
				// The model is changed first, and toUpdateView then redraws every section from it,
				// so the container's visibility follows the new item statuses.
				orderDetailVo.updateLogisticsBillListItemStatusByObject(logisticsBillGroupItemVo);
				toUpdateView(orderDetailVo);
			}
		});
	}
}
