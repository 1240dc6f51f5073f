/*
 * Supplies a default board setting when none is held, with the begin date from
 * DateUtils.getFirstDayOfDate applied to today and the end date set to today.
 */
package com.elnora.ydh.corp;

import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;

import java.util.Date;

public class CorpGoodsSellBoardActivityWithFixBugs extends CorpGoodsSellBoardActivityWithCore {

	@Override
	public CorpGoodsSellBoardSettingVo getCorpGoodsSellBoardSettingVo() {
		// Replaces the parent's lookup entirely, because super is not called here.
		if (corpGoodsSellBoardSettingVo == null) {
			corpGoodsSellBoardSettingVo = new CorpGoodsSellBoardSettingVo();
			
			Date toDate = DateUtils.getToday(); 
			corpGoodsSellBoardSettingVo.setBeginDate(DateUtils.getFirstDayOfDate(toDate));
			corpGoodsSellBoardSettingVo.setEndDate(toDate);
		}
		return corpGoodsSellBoardSettingVo;
	}
}
