/*
 * Makes the inherited signing block collapsible. After the parent builds it, the title's check
 * mark starts checked, and each click toggles it, then shows or hides the begin and end sign rows
 * through setFieldViewVisibility.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.CheckedTextView;

import com.elnora.ydh.agents.R;

public class CorpCustomerDetailActivityWithSign extends CorpCustomerDetailActivityWithContacts {
	@Override
	protected void initViewSign() {
		super.initViewSign();
		CheckedTextView titleDesc = (CheckedTextView) vSignBlockTitle.findViewById(R.id.titleDesc);		
		titleDesc.setChecked(true);
		vSignBlockTitle.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				titleDesc.toggle();
				if (titleDesc.isChecked()) {
					setSignVisiable();
				} else {
					setSignGone();
				}				
			}
		});
	}

	protected void setSignGone() {
		setFieldViewVisibility(beginSign, View.GONE);
		setFieldViewVisibility(endSign, View.GONE);
	}

	protected void setSignVisiable() {
		setFieldViewVisibility(beginSign, View.VISIBLE);
		setFieldViewVisibility(endSign, View.VISIBLE);
		
	}
}
