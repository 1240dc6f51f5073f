/*
 * Builds the company block of the customer detail screen, adding a company-code row to the
 * inherited company fields and letting the block title collapse and expand all eight rows. The
 * title's check mark starts checked, and each click toggles it and then shows or hides the rows to
 * match. toUpdateView fills the code row after the parent has refreshed its own fields.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.quavanor.mobile.util.ObjectUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

public class CorpCustomerDetailActivityWithCompany extends CorpCustomerDetailActivityWithFinance {
	protected View vCompanyBlockTitle;
	private TextView tvCode;

	@Override
	protected void initViewCompany() {
		// The title view is kept in a field so its titleDesc can be wired up once the rows are
		// added.
		vCompanyBlockTitle = addBlockTitle("公司信息");
		initViewName();
		initViewCode();
		initViewCustomerType();
		initViewAddressArea();
		initViewAddress();
		initViewZipcode();
		initViewPhone();
		initViewFax();
		CheckedTextView titleDesc = (CheckedTextView) vCompanyBlockTitle.findViewById(R.id.titleDesc);		
		titleDesc.setChecked(true);
		vCompanyBlockTitle.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				titleDesc.toggle();
				if (titleDesc.isChecked()) {
					setCompanyVisiable();
				} else {
					setCompanyGone();
				}				
			}
		});		
	}

	@Override
	public void toUpdateView() {
		// The parent refresh runs first, then the code row, which only this class owns.
		super.toUpdateView();
		toUpdateViewCode();
	}

	private void toUpdateViewCode() {
		ViewUtils.setText(tvCode, getCode());
	}

	private CharSequence getCode() {
		return getCustomerVoNotNull().getCode();		
	}

	/**
	 * Goes through ObjectUtils.getNotNull with the CorpCustomerVo class instead of calling
	 * getCustomerVo() directly as the other getters do.
	 */
	private CorpCustomerVo getCustomerVoNotNull() {
		return ObjectUtils.getNotNull(getCustomerVo(), CorpCustomerVo.class);
	}

	private void initViewCode() {
		// No click listener is passed, so the code row only displays.
		tvCode = addFieldViewForValueView(new FieldVo("公司编码"), null);
		
	}

	/**
	 * Hides each field's whole row, so label and value go together; this list must stay in step
	 * with setCompanyVisiable.
	 */
	protected void setCompanyGone() {
		setFieldViewVisibility(name, View.GONE);
		setFieldViewVisibility(address, View.GONE);
		setFieldViewVisibility(zipcode, View.GONE);
		setFieldViewVisibility(phone, View.GONE);
		setFieldViewVisibility(fax, View.GONE);
		setFieldViewVisibility(addressArea, View.GONE);
		setFieldViewVisibility(customerTypeName, View.GONE);
		setFieldViewVisibility(tvCode, View.GONE);
	}

	protected void setCompanyVisiable() {
		setFieldViewVisibility(name, View.VISIBLE);
		setFieldViewVisibility(address, View.VISIBLE);
		setFieldViewVisibility(zipcode, View.VISIBLE);
		setFieldViewVisibility(phone, View.VISIBLE);
		setFieldViewVisibility(fax, View.VISIBLE);
		setFieldViewVisibility(addressArea, View.VISIBLE);
		setFieldViewVisibility(customerTypeName, View.VISIBLE);
		setFieldViewVisibility(tvCode, View.VISIBLE);
	}	
}
