/*
 * Area sales board layer that supplies a default setting covering the current month from its first
 * day to today. It also wires the board-settings button to CorpAreaSellBoardSettingActivity. The
 * settings screen's result comes back through onActivityResult and is applied the same way as any
 * other settings change.
 */
package com.elnora.ydh.corp;

import android.content.Intent;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;

import java.util.Date;

public class CorpAreaSellBoardActivityWithFixBugs extends CorpAreaSellBoardActivityWithCore{
	@Override
	protected CorpAreaSellBoardSettingVo getCorpAreaSellBoardSettingVo() {
		if(corpAreaSellBoardSettingVo==null){
			// Only the dates are filled in here; the corp manager is not consulted.
			corpAreaSellBoardSettingVo  = new CorpAreaSellBoardSettingVo();
			Date endDate = DateUtils.getToday();
			corpAreaSellBoardSettingVo.setEndDate(endDate );
			corpAreaSellBoardSettingVo.setBeginDate(DateUtils.getFirstDayOfDate(endDate));
		}
		return corpAreaSellBoardSettingVo;
	}
	@Override
	protected void onSelectedBoardsetting() {
		super.onSelectedBoardsetting();
		// The current settings are handed over so the settings screen can start from them.
		CorpAreaSellBoardSettingActivity.toHereFromActivity(getActivity(), this.getCorpAreaSellBoardSettingVo());
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Results for this request code carry new settings; every other code goes to the inherited
		// handling.
		case 1028:
			onActivityResultSetAreaSellBoard(resultCode,data);
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	private void onActivityResultSetAreaSellBoard(int resultCode, Intent data) {
		// A settings screen closed without RESULT_OK leaves the board unchanged.
		if(resultCode==RESULT_OK){
			CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo  = (CorpAreaSellBoardSettingVo) AndroidUtils.getExtrasFromIntent(data, CorpAreaSellBoardActivity1.CORP_AREA_SELL_BOARD_SETTING_VO);
			setModelAndView(corpAreaSellBoardSettingVo);
		}
	}

}
