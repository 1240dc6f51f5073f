/*
 * Enterprise retailer order board. Its date range and customer type come from a settings object
 * that is loaded lazily, by default from the corp manager. Missing dates default to the first day
 * of this month and today. Choosing board settings opens the settings screen. A settings update or
 * a previous or next month click replaces the settings object, refreshes the date-range view and
 * makes the board fragment redraw.
 */
package com.elnora.ydh.corp;

import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpRetailerOrderBoardFragment;
import com.elnora.ydh.corp.o.vo.CorpRetailerOrderBoardSettingVo;

import java.util.Date;

// 销售商订货统计（企业的）
public class CorpRetailerOrderBoardActivityWithCore extends BaseBoardActivity{
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_retailerorderboard_activity;
	}
	
	@Override
	protected CharSequence getTitleDesc() {
		return getCompanyOrderName() + "订货看板 ";
	}

	@Override
	protected boolean isBoardsettingEnable(){ // 是否支持
		return true;
	}
	
	@Override
	public Date getEndDate() {
		// Falls back to today when the settings give no end date; together with the begin-date
		// default, empty settings show the month so far.
		Date endDate = getCorpRetailerOrderBoardSettingVo().getEndDate();
		if (endDate == null) {
			endDate = DateUtils.getToday();
		}
		return endDate;
	}

	@Override
	public Date getBeginDate() {
		// Falls back to the first day of the current month when the settings give no begin date.
		Date beginDate = getCorpRetailerOrderBoardSettingVo().getBeginDate();
		if (beginDate == null) {
			beginDate = DateUtils.getFirstDayOfThisMonth();
		}
		return beginDate;
	}
	
	protected CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo;
	
	protected CorpRetailerOrderBoardSettingVo getCorpRetailerOrderBoardSettingVo() {
		if (this.corpRetailerOrderBoardSettingVo == null) {
			// Runs only while the field is still null, so settings set earlier by a subclass or by
			// setModelAndView are kept.
			this.corpRetailerOrderBoardSettingVo = getCorpManager().getCorpRetailerOrderBoardSettingVo();
		}
		return this.corpRetailerOrderBoardSettingVo;
	}
	
	@Override
	protected void onSelectedBoardsetting(){
		super.onSelectedBoardsetting();
		CorpRetailerOrderBoardSettingActivity.toHereFromActivity(getActivity(), getCorpRetailerOrderBoardSettingVo());
	}

	@Override
	public void onReceiveRetailerOrderBoardSettingUpdated(CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo) {
		super.onReceiveRetailerOrderBoardSettingUpdated(corpRetailerOrderBoardSettingVo);
		// The received object replaces the old settings whole.
		setModelAndView(corpRetailerOrderBoardSettingVo);
	}

	protected void setModelAndView(CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo) {
		// The field is replaced first, so anything read later through getBeginDate, getEndDate or
		// getCustomerTypeId sees the new settings.
		setCorpRetailerOrderBoardSettingVo(corpRetailerOrderBoardSettingVo);
		toUpdateViewDateScope();
		CorpRetailerOrderBoardFragment corpRetailerOrderBoardFragment = getCorpRetailerOrderBoardFragment();
		corpRetailerOrderBoardFragment.toRefreshView();
	}
	
	@Override
	protected void onPreMonthClick(Date preMonthBegin, Date preMonthEnd){
		setModelAndViewByDate(preMonthBegin, preMonthEnd);
	}
	
	private void setModelAndViewByDate(Date preMonthBegin, Date preMonthEnd){
		CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo = new CorpRetailerOrderBoardSettingVo();
		corpRetailerOrderBoardSettingVo.setBeginDate(preMonthBegin);
		corpRetailerOrderBoardSettingVo.setEndDate(preMonthEnd);
		// Only the new dates and the current customer type go into the fresh object, so switching
		// months keeps the chosen customer type.
		corpRetailerOrderBoardSettingVo.setCorpCustomertypeVo(getCorpRetailerOrderBoardSettingVo().getCorpCustomertypeVo());
		setModelAndView(corpRetailerOrderBoardSettingVo);
	}
	
	@Override
	protected void onNextMonthClick(Date nextMonthBegin, Date nextMonthEnd){
		setModelAndViewByDate(nextMonthBegin, nextMonthEnd);
	}
	
	private CorpRetailerOrderBoardFragment corpRetailerOrderBoardFragment;
	
	public CorpRetailerOrderBoardFragment getCorpRetailerOrderBoardFragment() {
		if (corpRetailerOrderBoardFragment == null) {
			// Found by its layout id and kept; a null result is looked up again on the next call.
			corpRetailerOrderBoardFragment = (CorpRetailerOrderBoardFragment)getSupportFragmentManager().findFragmentById(R.id.fragment);
		}
		return corpRetailerOrderBoardFragment;
	}
	
	public void setCorpRetailerOrderBoardSettingVo(CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo) {
		this.corpRetailerOrderBoardSettingVo = corpRetailerOrderBoardSettingVo;
	}

	public Long getCustomerTypeId(){
		// Reads through the lazy getter, so the id always follows the current settings object.
		return getCorpRetailerOrderBoardSettingVo().getCustomerTypeId();
	}
	
}
