/*
 * Fills the contact rows from the cached customer and lets the contacts block title toggle their
 * visibility. It also supplies setFieldViewVisibility, which the collapsible blocks use to hide or
 * show a field's whole row, and the layout used for block titles.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.CheckedTextView;

import com.elnora.ydh.agents.R;

public class CorpCustomerDetailActivityWithContacts extends CorpCustomerDetailActivityWithRemoveClick {

	@Override
	public void initViews() {
		super.initViews();
	}

	@Override
	protected void initViewContacts() {
		initViewContactsFields();
		// vContactsBlockTitle must already be assigned when this runs, or this lookup fails.
		CheckedTextView titleDesc = (CheckedTextView) vContactsBlockTitle.findViewById(R.id.titleDesc);		
		titleDesc.setChecked(true);
		vContactsBlockTitle.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				titleDesc.toggle();
				if (titleDesc.isChecked()) {
					setContactsVisiable();
				} else {
					setContactsGone();
				}				
			}
		});		
	}

	protected void setContactsGone() {
		setFieldViewVisibility(tvContactsName, View.GONE);
		setFieldViewVisibility(tvPosition, View.GONE);
		setFieldViewVisibility(tvMobile, View.GONE);
		setFieldViewVisibility(tvEmail, View.GONE);
		setFieldViewVisibility(tvQQ, View.GONE);
	}

	protected void setContactsVisiable() {
		setFieldViewVisibility(tvContactsName, View.VISIBLE);
		setFieldViewVisibility(tvPosition, View.VISIBLE);
		setFieldViewVisibility(tvMobile, View.VISIBLE);
		setFieldViewVisibility(tvEmail, View.VISIBLE);
		setFieldViewVisibility(tvQQ, View.VISIBLE);
	}

	@Override
	public void toUpdateView() {
		super.toUpdateView();
		toUpdateViewContacts();
	}

	@Override
	protected CharSequence getQQ() {
		// Each getter reads getCustomerVo() with no null check, so a customer must be in the cache
		// before the view refreshes.
		return getCustomerVo().getQq();
	}

	@Override
	protected CharSequence getEmail() {
		return getCustomerVo().getEmail();
	}

	@Override
	protected String getMobile() {
		return getCustomerVo().getMobile();		
	}

	@Override
	protected CharSequence getPosition() {
		return getCustomerVo().getPosition();
	}

	@Override
	protected CharSequence getContactsName() {
		// The contact name shown is the customer's real name.
		return getCustomerVo().getRealName();
	}
	
	/**
	 * Climbs two parents from the value view to its row, so label and value change together; a
	 * view not nested at least two levels deep fails here.
	 */
	protected void setFieldViewVisibility(View view, int visibility) {
		((View)view.getParent().getParent()).setVisibility(visibility);
	}
	
	@Override
	protected int getBlockTitleLayout() {
		return R.layout.block_title_layout2;
	}
}
