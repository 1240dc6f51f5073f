/*
 * Adds a payment-records row to the order detail screen. The row shows the paid-status text when
 * the order has payment records and is hidden otherwise. initViews inflates the row into its
 * container and makes it open the payment-records screen on click. When a payment entry is added
 * or deleted, the records object is changed in place and the whole view is redrawn from the order.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;

/**
 *         描述:支付记录
 */
public class OrderDetailFragmentWithPaymentrecords extends OrderDetailFragmentWithSalesPromotionFavorable {

	private LinearLayout llPaymentrecordsContainer;
	private View icPaymentrecordsLayout;
	private TextView tvPaidStatusDesc;

	@Override
	public void initViews() {
		super.initViews();
		
		initViewPaymentrecords();
	}

	protected void initViewPaymentrecords() {
		llPaymentrecordsContainer = (LinearLayout) findViewByIdExist(R.id.llPaymentrecordsContainer);
		
		icPaymentrecordsLayout = inflate(R.layout.ic_paymentrecords_layout);
		
		addItemViewToLayout(llPaymentrecordsContainer, icPaymentrecordsLayout);
		
		//跳转到上传的记录
		icPaymentrecordsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						// The records are read at click time, so the screen that opens gets the
						// current list rather than the one present at setup.
						PaymentrecordsVo paymentrecordsVo = getPaymentrecordsVo();
				        
						jumpToPaymentrecordsActivity(paymentrecordsVo);	
					}
				} , "onClickPaymentrecordsLayout");
			}
		});
		
		// Looked up from the whole fragment rather than from the inflated row.
		tvPaidStatusDesc = (TextView) findViewByIdExist(R.id.tvPaidStatusDesc);
	}
	
	@Override
	public void toUpdateView(Object data) {
		super.toUpdateView(data);
		
		//显示支付信息
		toUpdateViewPaymentrecords();
	}

	protected void toUpdateViewPaymentrecords() {
		
		PaymentrecordsVo paymentrecordsVo = getPaymentrecordsVo();
		
		// A missing records object and an empty item list both hide the row. The paid status text
		// is set only when there is at least one item.
		if(paymentrecordsVo == null){
			icPaymentrecordsLayout.setVisibility(View.GONE);
			
		}else if(CollectionUtils.isEmpty(paymentrecordsVo.getItemList())){

			icPaymentrecordsLayout.setVisibility(View.GONE);
		}else{
			icPaymentrecordsLayout.setVisibility(View.VISIBLE);
			
			CharSequence paidStatusDesc = paymentrecordsVo.getPaidMoneyVo().getPaidStatusDesc();
			tvPaidStatusDesc.setVisibility(View.VISIBLE);
			ViewUtils.setText(tvPaidStatusDesc, paidStatusDesc);
		}
	}
	
	@Override
	public Object doInBackgroundLoadData() {
		return super.doInBackgroundLoadData();
	}
	public void onReceivePaymentdetailvoAdd(PaymentDetailVo paymentDetailVo){
		// Changes the records list in place, then redraws every section from the order, so the
		// row's visibility follows the new count. For example, deleting the last item hides the
		// row.
		getPaymentrecordsVo().addItem(paymentDetailVo);
		//更新view
		toUpdateView(getOrderDetailVo());
	}

	public void onReceivePaymentrecordsDeleted(Long id) {
		getPaymentrecordsVo().deleteItem(id);
		
		//更新view
		toUpdateView(getOrderDetailVo());
	}
}
