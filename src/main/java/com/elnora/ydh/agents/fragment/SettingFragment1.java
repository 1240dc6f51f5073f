/*
 * Adds a service hotline row on top of SettingFragmentWithJumpUrl. After the base views are built
 * it finds the row, fills in the hotline text in afterViews, and on click asks for confirmation
 * before dialing the number-only form.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;

public class SettingFragment1 extends SettingFragmentWithJumpUrl {
	/**
	 * 客服热线
	 */
	private View rlServiceHotLine;
	private TextView tvServiceHotLine;

	@Override
	public void initViews() {
		super.initViews();
		initViewServiceHotLine();
	}

	private void initViewServiceHotLine() {
		rlServiceHotLine=findViewByIdExist(R.id.rlServiceHotLine);
		tvServiceHotLine=(TextView) findViewByIdExist(R.id.tvServiceHotLine);
		// The handler is named by string and must match the public onClickServicePhone below.
		addClickEventToView(rlServiceHotLine, "onClickServicePhone");
	}
	private void addClickEventToView(View view, String event) {
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), view, event);
	}

	@Override
	public void afterViews() {
		super.afterViews();
		toUpdateViewServiceHotLine();
	}
	private void toUpdateViewServiceHotLine() {
		String servicePhone = AppHelper.getServicePhone(getActivity());
		// Shows getServicePhone, while dialing uses getServicePhoneNolyNumber.
		ViewUtils.setText(tvServiceHotLine, servicePhone);
	}
	public void onClickServicePhone(View view) {
		toShowConfirmMsgDialog("您确定拨打？", new View.OnClickListener() {
			public void onClick(View v) {
				AndroidUtils.call(getActivity(), AppHelper.getServicePhoneNolyNumber(getActivity()));
			}
		});
	}

}
