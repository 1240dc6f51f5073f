/*
 * Fills the invoice section of the order detail through an InvoiceInfoViewHolder. The holder is
 * bound to the fragment's root view during initViewInvoiceInfo, and each toUpdateView then either
 * hides the invoice block or lets the holder render it.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.elnora.ydh.agents.holder.InvoiceInfoViewHolder;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVoWrapOrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

public class OrderDetailFragmentWithInvoiceInfo extends OrderDetailFragmentWithLogisticsInfo{

	private InvoiceInfoViewHolder invoiceInfoViewHolder;
	
	@Override
	public void initViews() {
		super.initViews();
	}
	
	/**
	 * 发票信息初始化
	 */
	@Override
	protected void initViewInvoiceInfo() {
		// The holder is created before the parent hides the invoice block and is then bound to the
		// root view, with its arrow hidden.
		invoiceInfoViewHolder = new InvoiceInfoViewHolder();
		super.initViewInvoiceInfo();
		invoiceInfoViewHolder.initViews(getView());
		invoiceInfoViewHolder.invoiceInfoIcArrow.setVisibility(View.GONE);
	}

	public void toUpdateViewInvoiceInfo() {
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
			OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();

			InvoiceInfoVoWrapOrderDetailVo invoiceInfoVoWrapOrderDetailVo = InvoiceInfoVoWrapOrderDetailVo
					.getInstance(orderDetailVo);
			// When no invoice is needed the block is set to GONE; otherwise the holder fills it
			// from the wrapped order detail.
			if(invoiceInfoVoWrapOrderDetailVo.isNoNeed()){
				createOrderInvoiceInfo.setVisibility(View.GONE);
			}else{
				invoiceInfoViewHolder.toUpdateViewInvoiceInfo(
						getActivity(), invoiceInfoVoWrapOrderDetailVo);
			}
			}
		});
	}
	
	/**
	 * 同时更新发票信息
	 */
	@Override
	public void toUpdateView(Object data) {
		super.toUpdateView(data);
		toUpdateViewInvoiceInfo();
	}
}
