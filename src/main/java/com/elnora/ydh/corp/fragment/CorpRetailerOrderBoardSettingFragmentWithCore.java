/*
 * Edits the retailer order board settings. A customer type row is inserted at the top of the
 * criteria layout. Unset begin and end dates fall back to the first day of this month and to
 * today. Every getter and setter works on the CorpRetailerOrderBoardSettingVo that findModel
 * supplies. Search checks the dates, stores them, saves the settings, broadcasts the update and
 * closes the screen.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.corp.o.vo.CorpCustomerTypeVo;
import com.elnora.ydh.corp.o.vo.CorpRetailerOrderBoardSettingVo;

import java.util.Date;

public class CorpRetailerOrderBoardSettingFragmentWithCore extends BaseBoardSettingFragment {
	private TextView tvCustomerType;

	public int getLayoutId() {
		return R.layout.corp_retailerorderboardsetting_fragment;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initViewLevel();
	}

	private void initViewLevel() {
		View vLevel = getFieldViewLevel();
		tvCustomerType = (TextView) vLevel.findViewById(R.id.value);
		// Index 0 places the customer type row above any criteria already in llQueryCriteria.
		llQueryCriteria.addView(vLevel, 0);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only request code 1025 is handled here. Every other code goes to the parent.
		case 1025:
			onActivityResultSelectCustomertype(resultCode, data);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	/**
	 * 选择客户等级
	 */
	private void onActivityResultSelectCustomertype(int resultCode, Intent data) {
		// A cancelled pick leaves the stored customer type unchanged. On RESULT_OK, the
		// "CorpCustomerTypeVo" extra replaces it and the label is refreshed.
		if (resultCode == Activity.RESULT_OK) {
			CorpCustomerTypeVo corpCustomertypeVo = (CorpCustomerTypeVo) AndroidUtils.getExtrasFromIntent(data,
					"CorpCustomerTypeVo");
			getCorpRetailerOrderBoardSettingVo().setCorpCustomertypeVo(corpCustomertypeVo);
			toUpdateViewCustomerType();
		}
	}

	private void toUpdateViewCustomerType() {
		ViewUtils.setText(tvCustomerType, getCorpRetailerOrderBoardSettingVo().getCustomerTypeDesc());
	}

	/**
	 * Runs the parent's view refresh, then also updates the customer type label.
	 */
	protected void toUpdateView() {
		super.toUpdateView();
		toUpdateViewCustomerType();
	}
	@Override
	protected Object findModel() {
		return getCorpManager().getCorpRetailerOrderBoardSettingVo();
	}

	private CorpRetailerOrderBoardSettingVo getCorpRetailerOrderBoardSettingVo() {
		return (CorpRetailerOrderBoardSettingVo) getModel();
	}
	
	@Override
	protected Date getBeginDate() {
		// A null stored date falls back to the first day of the month without writing it back.
		// onClickSearch later writes the resolved value.
		Date beginDate = getCorpRetailerOrderBoardSettingVo().getBeginDate();
		if (beginDate == null) {
			beginDate = DateUtils.getFirstDayOfThisMonth();
		}
		return beginDate;
	}

	protected void onClickSearch(View v) {
		// A non-null result is a string resource id, which is shown as a toast and keeps the
		// screen open. Null accepts the range.
		Integer checkDate = AppHelper.checkDate3(getBeginDate(), getEndDate());
		if (checkDate != null) {
			toShowToast(getString(checkDate));
		} else {
			// The resolved defaults are written into the model before saving, so the saved
			// settings hold concrete dates.
			getCorpRetailerOrderBoardSettingVo().setBeginDate(getBeginDate());
			getCorpRetailerOrderBoardSettingVo().setEndDate(getEndDate());
			
			getCorpManager().saveCorpRetailerOrderBoardSettingVo(getCorpRetailerOrderBoardSettingVo());
			sendLocalBroadcastCorpRetailerOrderBoardSettingUpdated(getCorpRetailerOrderBoardSettingVo());
			finish();
		}
	}

	protected Date getEndDate() {
		Date endDate = getCorpRetailerOrderBoardSettingVo().getEndDate();
		if (endDate == null) {
			endDate = DateUtils.getToday();
		}
		return endDate;
	}

	protected void onSelectedBeginDate(Date date) {
		getCorpRetailerOrderBoardSettingVo().setBeginDate(date);
		toUpdateViewBeginDate();
	}

	protected void onSelectedEndDate(Date date) {
		getCorpRetailerOrderBoardSettingVo().setEndDate(date);
		toUpdateViewEndDate();
	}
}
