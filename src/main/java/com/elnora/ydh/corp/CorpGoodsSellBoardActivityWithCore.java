/*
 * Core of the goods sales board screen: it keeps the current board setting, derives the shown date
 * range from it, and refreshes the embedded fragment whenever the setting changes. The month
 * arrows build a new setting with new dates and the same product type. The settings menu opens the
 * setting screen for result under request code 1027. A returned or broadcast setting goes through
 * setModelAndView, which stores it before updating the date scope and refreshing the fragment.
 */
package com.elnora.ydh.corp;

import android.content.Intent;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpGoodsSellBoardFragment;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;

import java.util.Date;

public class CorpGoodsSellBoardActivityWithCore extends BaseBoardActivity {

	private CorpGoodsSellBoardFragment corpGoodsSellBoardFragment;
	/**
	 * Protected so subclasses can fill it lazily; null means it has not been loaded yet.
	 */
	protected CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo;
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_goodssellboard_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "商品销售看板";
	}

	@Override
	public void initViews() {
		super.initViews();
	}
	
	public CorpGoodsSellBoardFragment getCorpGoodsSellBoardFragment() {
		// Looked up once from the layout's fragment container and kept, so later calls reuse the
		// same instance.
		if (corpGoodsSellBoardFragment == null) {
			corpGoodsSellBoardFragment = (CorpGoodsSellBoardFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
		}
		return corpGoodsSellBoardFragment;
	}
	
	@Override
	protected void onPreMonthClick(Date beginDate, Date endDate) {
		setModelAndViewByDate(beginDate, endDate);
	}
	
	private void setModelAndViewByDate(Date beginDate, Date endDate) {
		// A fresh setting is built, so of the old setting only the product type is carried over;
		// no other field it held is copied.
		CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo = new CorpGoodsSellBoardSettingVo();
		corpGoodsSellBoardSettingVo.setBeginDate(beginDate);
		corpGoodsSellBoardSettingVo.setEndDate(endDate);
		corpGoodsSellBoardSettingVo.setProductType(getCorpGoodsSellBoardSettingVo().getProductType());
		setModelAndView(corpGoodsSellBoardSettingVo);
	}
	
	@Override
	protected void onNextMonthClick(Date beginDate, Date endDate) {
		setModelAndViewByDate(beginDate, endDate);
	}
	
	@Override
	protected boolean isBoardsettingEnable() {
		return true;
	}

	@Override
	public Date getEndDate() {
		// The setting's end date wins, and only when it is null does the base class supply one;
		// getBeginDate follows the same rule.
		Date endDate = getCorpGoodsSellBoardSettingVo().getEndDate();
		if (endDate == null) {
			endDate = super.getEndDate();
		}
		return endDate;
	}
	
	@Override
	public Date getBeginDate() {
		Date beginDate = getCorpGoodsSellBoardSettingVo().getBeginDate();
		if (beginDate == null) {
			beginDate = super.getBeginDate();
		}
		return beginDate;
	}
	
	public Long getProductTypeId() {
		return getCorpGoodsSellBoardSettingVo().getGoodsTypeId();
	}
	
	public CorpGoodsSellBoardSettingVo getCorpGoodsSellBoardSettingVo() {
		if (corpGoodsSellBoardSettingVo == null) {
			corpGoodsSellBoardSettingVo = getCorpManager().getCorpGoodsSellBoardSettingVo();
		}
		return corpGoodsSellBoardSettingVo;
	}
	
	@Override
	protected void onSelectedBoardsetting() {
		super.onSelectedBoardsetting();
		CorpGoodsSellBoardSettingActivity.toHereFromActivity(getActivity(), getCorpGoodsSellBoardSettingVo());
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 1027 is the request code CorpGoodsSellBoardSettingActivity uses when it is opened for
		// result; every other code goes to the base handling.
		case 1027:
			onActivityResultSetGoodsSellBoard(resultCode, data);
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	private void onActivityResultSetGoodsSellBoard(int resultCode, Intent data) {
		// On cancel the current setting and view stay as they were. The key constant from
		// CorpGoodsSellBoardActivity1 has the same string value as the key the setting screen puts
		// its result under.
		if (resultCode == RESULT_OK) {
			CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo = (CorpGoodsSellBoardSettingVo) AndroidUtils.getExtrasFromIntent(data, CorpGoodsSellBoardActivity1.CORP_GOODS_SELL_BOARD_SETTING_VO);
			setModelAndView(corpGoodsSellBoardSettingVo);
		}
	}
	
	@Override
	public void onReceiveGoodssellboardsettingUpdated(CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
		super.onReceiveGoodssellboardsettingUpdated(corpGoodsSellBoardSettingVo);
		setModelAndView(corpGoodsSellBoardSettingVo);
	}
	
	private void setModelAndView(CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
		// Stored first so the date scope update and fragment refresh that follow see the new
		// setting through the getters.
		setCorpGoodsSellBoardSettingVo(corpGoodsSellBoardSettingVo);
		toUpdateViewDateScope();
		getCorpGoodsSellBoardFragment().toRefreshView();
	}

	public void setCorpGoodsSellBoardSettingVo(CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
		this.corpGoodsSellBoardSettingVo = corpGoodsSellBoardSettingVo;
	}
	
	
	
}
