/*
 * Binds an invoice summary view to an IInvoiceInfo. initViews must run first on the inflated
 * invoice view to find each child by id. toUpdateViewInvoiceInfo then hides every text view and
 * shows again only what the invoice kind needs. A no-need invoice shows just the no-need label. A
 * normal invoice shows the type, title and content lines. An added-tax invoice shows those three
 * plus bank name, bank account and tax number.
 */
package com.elnora.ydh.agents.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;

public class InvoiceInfoViewHolder {

	public TextView noNeed;
	
	public TextView tvInvoiceTypeDesc;
	public TextView tvInvoiceDesc;
	public TextView tvInvoiceContentDesc;
	
	public TextView bankNameDesc;
	public TextView bankAccountDesc;
	public TextView tvTaxNumDesc;
	
	public View invoiceInfoIcArrow;
	
	/**
	 * findViewById returns null for an id absent from this layout, and the setVisibility calls in
	 * toUpdateViewInvoiceInfo would then throw; every id here must exist in the passed view.
	 */
	public void initViews(View invoiceInfoView){
		noNeed = (TextView) invoiceInfoView.findViewById(R.id.noNeed);
		tvInvoiceTypeDesc = (TextView) invoiceInfoView.findViewById(R.id.tvInvoiceTypeDesc);
		tvInvoiceDesc = (TextView) invoiceInfoView.findViewById(R.id.tvInvoiceDesc);
		tvInvoiceContentDesc = (TextView) invoiceInfoView.findViewById(R.id.tvInvoiceContentDesc);
		
		bankNameDesc = (TextView) invoiceInfoView.findViewById(R.id.bankNameDesc);
		bankAccountDesc = (TextView) invoiceInfoView.findViewById(R.id.bankAccountDesc);
		tvTaxNumDesc = (TextView) invoiceInfoView.findViewById(R.id.tvTaxNumDesc);
		
		invoiceInfoIcArrow = invoiceInfoView.findViewById(R.id.invoiceInfoIcArrow);
	}
	
	/**
	 * Call this only after initViews; before that every field is null.
	 */
	public void toUpdateViewInvoiceInfo(Context context, IInvoiceInfo invoiceInfoVo) {
		// Hiding everything first matters when the same holder is rebound. Without it, bank fields
		// shown for an earlier added-tax invoice would stay visible after switching to a no-need
		// invoice.
		noNeed.setVisibility(View.GONE);
		
		tvInvoiceTypeDesc.setVisibility(View.GONE);
		tvInvoiceDesc.setVisibility(View.GONE);
		tvInvoiceContentDesc.setVisibility(View.GONE);
		
		bankNameDesc.setVisibility(View.GONE);
		bankAccountDesc.setVisibility(View.GONE);
		tvTaxNumDesc.setVisibility(View.GONE);

		// The checks run in order and the first true one wins, so an object that reports both
		// isNoNeed and isNormal shows only the no-need label. If none is true, every field stays
		// hidden.
		if (invoiceInfoVo.isNoNeed()) {
			noNeed.setVisibility(View.VISIBLE);
		} else if (invoiceInfoVo.isNormal()) {
			tvInvoiceTypeDesc.setVisibility(View.VISIBLE);
			tvInvoiceDesc.setVisibility(View.VISIBLE);
			tvInvoiceContentDesc.setVisibility(View.VISIBLE);
			
			// The texts are fetched only for the branch taken, so the bank and tax getters are
			// never called for a normal invoice.
			ViewUtils.setText(tvInvoiceTypeDesc, invoiceInfoVo.getInvoiceTypeDesc(context));
			ViewUtils.setText(tvInvoiceDesc, invoiceInfoVo.getInvoiceDesc(context));
			ViewUtils.setText(tvInvoiceContentDesc, invoiceInfoVo.getInvoiceContentDesc(context));
			
		} else if (invoiceInfoVo.isAddedTax()) {
			tvInvoiceTypeDesc.setVisibility(View.VISIBLE);
			tvInvoiceDesc.setVisibility(View.VISIBLE);
			tvInvoiceContentDesc.setVisibility(View.VISIBLE);
			
			// The added-tax branch repeats the normal branch's three lines and adds the bank and
			// tax lines.
			bankNameDesc.setVisibility(View.VISIBLE);
			bankAccountDesc.setVisibility(View.VISIBLE);
			tvTaxNumDesc.setVisibility(View.VISIBLE);
			
			ViewUtils.setText(tvInvoiceTypeDesc, invoiceInfoVo.getInvoiceTypeDesc(context));
			ViewUtils.setText(tvInvoiceDesc, invoiceInfoVo.getInvoiceDesc(context));
			ViewUtils.setText(tvInvoiceContentDesc, invoiceInfoVo.getInvoiceContentDesc(context));
			
			ViewUtils.setText(bankNameDesc,invoiceInfoVo.getBankNameDesc(context));
			ViewUtils.setText(bankAccountDesc, invoiceInfoVo.getBankAccountDesc(context));
			ViewUtils.setText(tvTaxNumDesc, invoiceInfoVo.getTaxNumDesc(context));
		}
	}
}
