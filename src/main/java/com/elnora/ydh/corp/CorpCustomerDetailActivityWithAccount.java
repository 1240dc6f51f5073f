/*
 * Adds an order-account block (user name and account status rows) to the customer detail screen
 * and refreshes both rows from the customer model on each toUpdateView. The block title works as a
 * toggle: it starts checked, and each tap flips it and shows or hides both rows to match.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.FieldVo;

public class CorpCustomerDetailActivityWithAccount extends CorpCustomerDetailActivityWithCompany {
	protected View vAccountBlockTitle;
	protected TextView tvUserName;
	protected TextView tvCustomerStatus;

	@Override
	protected void initViewAccount() {
		super.initViewAccount();

		vAccountBlockTitle = addBlockTitle("订货账号");
		tvUserName = (TextView) addFieldViewForValueView(new FieldVo("账号"), null);
		tvCustomerStatus = (TextView) addFieldViewForValueView(new FieldVo("账号状态"), null);

		// Final so the click listener can capture it. Checked is the expanded state: a tap toggles
		// first, then checked shows the rows and unchecked hides them.
		final CheckedTextView titleDesc = (CheckedTextView) vAccountBlockTitle.findViewById(R.id.titleDesc);
		titleDesc.setChecked(true);
		vAccountBlockTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				titleDesc.toggle();

				if(titleDesc.isChecked()){
					setAccountVisiable();
				}
				else{
					setAccountGone();
				}
			}
		});
	}

	@Override
	public void toUpdateView() {
		super.toUpdateView();
		toUpdateViewUserName();
		toUpdateViewCustomerStatus();
	}

	private void toUpdateViewCustomerStatus() {
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				ViewUtils.setText(tvCustomerStatus, getCustomerStatus());
			}
		});
	}

	protected CharSequence getCustomerStatus() {
		return getCustomerVo().getCustomerStatusName();
	}

	private void toUpdateViewUserName() {
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				ViewUtils.setText(tvUserName, getUserName());
			}
		});
	}

	protected CharSequence getUserName() {
		return getCustomerVo().getUserName();
	}

	/**
	 * Hides only the two value rows; the block title stays visible so it can be tapped again.
	 */
	protected void setAccountGone() {
		this.setFieldViewVisibility(tvUserName, View.GONE);
		this.setFieldViewVisibility(tvCustomerStatus, View.GONE);
	}

	protected void setAccountVisiable() {
		this.setFieldViewVisibility(tvUserName, View.VISIBLE);
		this.setFieldViewVisibility(tvCustomerStatus, View.VISIBLE);
	}

}
