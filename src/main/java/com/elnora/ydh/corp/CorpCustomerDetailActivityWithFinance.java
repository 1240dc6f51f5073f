/*
 * Makes the inherited finance block collapsible. After the parent builds the block, the title's
 * check mark starts checked, and each click toggles it and shows or hides the five finance rows.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.CheckedTextView;

import com.elnora.ydh.agents.R;

public class CorpCustomerDetailActivityWithFinance extends
		CorpCustomerDetailActivityWithSign {
	@Override
	protected void initViewFinance() {
		// Runs first because the title lookup below needs vFinanceBlockTitle already set.
		super.initViewFinance();
		CheckedTextView titleDesc = (CheckedTextView) vFinanceBlockTitle.findViewById(R.id.titleDesc);		
		titleDesc.setChecked(true);
		vFinanceBlockTitle.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				titleDesc.toggle();
				if (titleDesc.isChecked()) {
					setFinanceVisiable();
				} else {
					setFinanceGone();
				}				
			}
		});		
	}

	/**
	 * This list must stay in step with setFinanceVisiable, or a row could stay hidden after
	 * expanding.
	 */
	protected void setFinanceGone() {
		setFieldViewVisibility(bankName, View.GONE);
		setFieldViewVisibility(bank, View.GONE);
		setFieldViewVisibility(bankAccount, View.GONE);
		setFieldViewVisibility(taxNum, View.GONE);
		setFieldViewVisibility(invoice, View.GONE);
	}

	protected void setFinanceVisiable() {
		setFieldViewVisibility(bankName, View.VISIBLE);
		setFieldViewVisibility(bank, View.VISIBLE);
		setFieldViewVisibility(bankAccount, View.VISIBLE);
		setFieldViewVisibility(taxNum, View.VISIBLE);
		setFieldViewVisibility(invoice, View.VISIBLE);
	}
}
