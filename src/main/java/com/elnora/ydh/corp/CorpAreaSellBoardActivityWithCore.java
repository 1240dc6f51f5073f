/*
 * Area sales board that keeps its state in one CorpAreaSellBoardSettingVo, holding the date range
 * plus province, city and district. Begin and end dates are read from that object and fall back to
 * the first of this month and to today when unset. Month navigation and the settings-updated
 * callback both go through setModelAndView, which replaces the object, redraws the date range and
 * asks the board fragment to refresh.
 */
package com.elnora.ydh.corp;

import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpAreaSellBoardFragment;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;

import java.util.Date;

public class CorpAreaSellBoardActivityWithCore extends BaseBoardActivity{
	private CorpAreaSellBoardFragment corpAreaSellBoardFragment;
	protected CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo;
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_areasellboard_activity;
	}
	@Override
	protected CharSequence getTitleDesc() {
		return "地区销售看板";
	}
	@Override
	protected boolean isBoardsettingEnable() {
		return true;
	}
	@Override
	public void initViews() {
		super.initViews();
	}

	public CorpAreaSellBoardFragment getCorpAreaSellBoardFragment() {
		// Looked up once from the layout and then kept, so the views must exist before the first
		// call.
		if(corpAreaSellBoardFragment==null){
			corpAreaSellBoardFragment = (CorpAreaSellBoardFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
		}
		return corpAreaSellBoardFragment;
	}
	@Override
	public Date getEndDate() {
		Date endDate = getCorpAreaSellBoardSettingVo().getEndDate();
		if(endDate==null){
			endDate = DateUtils.getToday();
		}
		return endDate;
	}
	@Override
	public Date getBeginDate() {
		// Unlike the base class, a missing begin date falls back to the first of the current
		// month, not of the end date's month.
		Date beginDate = getCorpAreaSellBoardSettingVo().getBeginDate();
		if(beginDate==null){
			beginDate = DateUtils.getFirstDayOfThisMonth();
		}
		return beginDate;
	}
	protected CorpAreaSellBoardSettingVo getCorpAreaSellBoardSettingVo() {
		if(corpAreaSellBoardSettingVo==null){
			// Loaded lazily from the corp manager the first time it is needed.
			corpAreaSellBoardSettingVo  = getCorpManager().getCorpAreaSellBoardSettingVo();
			
		}
		return corpAreaSellBoardSettingVo;
		
	}

	@Override
	public void onReceiveAreaSellBoardSettingUpdated(CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
		super.onReceiveAreaSellBoardSettingUpdated(corpAreaSellBoardSettingVo);
		// The updated settings replace the current ones in full.
		setModelAndView(corpAreaSellBoardSettingVo);
	}
	protected void setModelAndView(CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
		// The object is replaced before the range is redrawn, because toUpdateViewDateScope reads
		// the dates back through getBeginDate and getEndDate.
		setCorpAreaSellBoardSettingVo(corpAreaSellBoardSettingVo);
		toUpdateViewDateScope();
		getCorpAreaSellBoardFragment().toRefreshView();
	}
	@Override
	protected void onPreMonthClick(Date preBeginDate, Date preEndDate) {
		setModelAndViewByDate(preBeginDate, preEndDate);
	}

	private void setModelAndViewByDate(Date preBeginDate, Date preEndDate) {
		// Builds a new object with the new dates and copies province, city and district from the
		// current settings, so paging through months keeps the selected region.
		CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo = new CorpAreaSellBoardSettingVo();
		corpAreaSellBoardSettingVo.setBeginDate(preBeginDate);
		corpAreaSellBoardSettingVo.setEndDate(preEndDate);
		corpAreaSellBoardSettingVo.setProvince(getCorpAreaSellBoardSettingVo().getProvince());
		corpAreaSellBoardSettingVo.setCity(getCorpAreaSellBoardSettingVo().getCity());
		corpAreaSellBoardSettingVo.setDistrict(getCorpAreaSellBoardSettingVo().getDistrict());
		setModelAndView(corpAreaSellBoardSettingVo);
	}
	@Override
	protected void onNextMonthClick(Date nextBeginDate, Date nextEndDate) {
		setModelAndViewByDate(nextBeginDate, nextEndDate);
	}
	private void setCorpAreaSellBoardSettingVo(
			CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
		this.corpAreaSellBoardSettingVo = corpAreaSellBoardSettingVo;
	}
	/**
	 * The id getters read whatever settings are current, including after a month change.
	 */
	public Long getDistrictId() {
		return getCorpAreaSellBoardSettingVo().getDistrictId();
	}
	public Long getCityId() {
		return getCorpAreaSellBoardSettingVo().getCityId();
	}
	public Long getProvinceId() {
		return getCorpAreaSellBoardSettingVo().getProvinceId();
	}
	public Long getCountryId() {
		return getCorpAreaSellBoardSettingVo().getCountryId();
	}
}
