/*
 * Area sales-board settings: an area row is added above the date rows, and the model is a
 * CorpAreaSellBoardSettingVo from the corp manager. Date picks write into that object and refresh
 * their row. Search checks the range with AppHelper.checkDate3, then saves the object, broadcasts
 * the change and closes the screen. onClickOK copies the area chosen in ChooseAreaDialogWithAll
 * and redraws the area row.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.widget.ChooseAreaDialogWithAll;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;

import java.util.Date;

public class CorpAreaSellBoardSettingFragmentWithCore extends
		BaseBoardSettingFragment {

	private TextView tvArea;

	@Override
	public int getLayoutId() {
		return R.layout.corp_areasellboardsetting_fragment;
	}

	@Override
	protected Object findModel() {
		CorpAreaSellBoardSettingVo areaSellBoardSettingVo = getCorpManager()
				.getCorpAreaSellBoardSettingVo();
		return areaSellBoardSettingVo;
	}

	public CorpAreaSellBoardSettingVo getCorpAreaSellBoardSettingVo() {
		return (CorpAreaSellBoardSettingVo) getModel();
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewArea();
	}

	private void initViewArea() {
		View vArea = getFieldViewArea();
		tvArea = (TextView) vArea.findViewById(R.id.value);
		// Index 0 puts the area row above the date rows that super.initViews has already added.
		llQueryCriteria.addView(vArea, 0);
	}

	@Override
	protected void toUpdateView() {
		// Date rows are redrawn first and the area row last.
		super.toUpdateView();
		toUpdateViewArea();
	}

	public void toUpdateViewArea() {
		ViewUtils.setText(tvArea, getCorpAreaSellBoardSettingVo()
				.getAreaDesc(getActivity().getApplicationContext()));

	}

	@Override
	protected Date getBeginDate() {
		// A stored null falls back to the first day of this month.
		Date beginDate = getCorpAreaSellBoardSettingVo().getBeginDate();
		if (beginDate == null) {
			beginDate = DateUtils.getFirstDayOfThisMonth();
		}
		return beginDate;
	}

	@Override
	protected Date getEndDate() {
		Date endDate = getCorpAreaSellBoardSettingVo().getEndDate();
		if (endDate == null) {
			// A stored null end date falls back to today.
			endDate = DateUtils.getToday();
		}
		return endDate;
	}

	@Override
	protected void onClickSearch(View v) {
		// A non-null result is used as a string resource id for the error toast; null means the
		// range passed.
		Integer checkDate = AppHelper.checkDate3(getBeginDate(), getEndDate());
		if (checkDate != null) {
			toShowToast(getString(checkDate));
		} else {
			// The effective dates are written back, so defaults are saved as well: a null begin
			// date is stored as the first of this month.
			getCorpAreaSellBoardSettingVo().setBeginDate(getBeginDate());
			getCorpAreaSellBoardSettingVo().setEndDate(getEndDate());
			// The object is saved before the broadcast, and the screen closes last.
			getCorpManager().saveCorpAreaSellBoardSettingVo(
					getCorpAreaSellBoardSettingVo());
			sendLocalBroadcastCorpAreaSellBoardSettingChanged(getCorpAreaSellBoardSettingVo());
			finish();
		}
	}

	@Override
	protected void onSelectedBeginDate(Date date) {
		// The date arrives already capped at yesterday by the base class.
		getCorpAreaSellBoardSettingVo().setBeginDate(date);
		toUpdateViewBeginDate();
	}

	@Override
	protected void onSelectedEndDate(Date date) {
		getCorpAreaSellBoardSettingVo().setEndDate(date);
		toUpdateViewEndDate();
	}

	public City getCurrentCity() {
		return getCorpAreaSellBoardSettingVo().getCity();
	}

	public Province getCurrentProvince() {
		return getCorpAreaSellBoardSettingVo().getProvince();
	}

	public District getCurrentDistrict() {
		return getCorpAreaSellBoardSettingVo().getDistrict();
	}

	public void onClickOK(ChooseAreaDialogWithAll chooseAreaDialog) {
		// All three levels are copied from the dialog together, replacing the previous area.
		getCorpAreaSellBoardSettingVo().setProvince(chooseAreaDialog.getCurrentProvince());
		getCorpAreaSellBoardSettingVo().setCity(chooseAreaDialog.getCurrentCity());
		getCorpAreaSellBoardSettingVo().setDistrict(chooseAreaDialog.getCurrentDistrict());
		toUpdateViewArea();
		
	}

}
