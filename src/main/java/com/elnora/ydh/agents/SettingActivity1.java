/*
 * Settings screen that adds a service hotline row on top of the inherited share-link,
 * password-lock and change-account behavior. The hotline text is filled in during afterViews.
 * Tapping the row asks for confirmation before dialing.
 */
package com.elnora.ydh.agents;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.helper.AppHelper;

public class SettingActivity1 extends SettingActivityWithJumpUrl {
	private TextView tvServiceHotLine;
	private View rlServiceHotLine;// 服务热线
	
	@Override
	public void initViews() {
		super.initViews();
		initViewServiceHotLine();
	}

	private void initViewServiceHotLine() {
		rlServiceHotLine = findViewByIdExist(R.id.rlServiceHotLine);
		tvServiceHotLine = (TextView) findViewByIdExist(R.id.tvServiceHotLine);
		// The method name passed here matches the public onClickServicePhone below, so the two
		// must be renamed together.
		addClickEventToView(rlServiceHotLine, "onClickServicePhone");
	}
	
	@Override
	public void afterViews() {
		super.afterViews();
		toUpdateViewServiceHotLine();
	}

	private void toUpdateViewServiceHotLine() {
		String servicePhone = AppHelper.getServicePhone(getActivity());
		ViewUtils.setText(tvServiceHotLine, servicePhone);
	}
	
	public void onClickServicePhone(View v) {
		this.toShowConfirmMsgDialog("您确定拨打？", new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dials the value from a different AppHelper getter than the one shown in
				// tvServiceHotLine, so the displayed text and the dialed number can differ.
				AndroidUtils.call(getActivity(), AppHelper.getServicePhoneNolyNumber(getActivity()));
			}
		});
	}
}
