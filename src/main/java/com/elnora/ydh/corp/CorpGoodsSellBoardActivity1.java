/*
 * Fills the board's setting and statistics from launch extras and hands the statistics to the
 * board fragment once the views are ready.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.GoodsSellStatisticsDataListVo;

public class CorpGoodsSellBoardActivity1 extends CorpGoodsSellBoardActivityWithFixBugs {
	public static final String CORP_GOODS_SELL_BOARD_SETTING_VO = "corpGoodsSellBoardSettingVo";
	public static final String GOODS_SELL_STATISTICS_DATA_LIST_VO = "goodsSellStatisticsDataListVo";
	
	@Override
	public CorpGoodsSellBoardSettingVo getCorpGoodsSellBoardSettingVo() {
		// Lookup order: the field if already set, then the value cached under the setting key,
		// then the parent's default of the current month up to today.
		if (corpGoodsSellBoardSettingVo == null) {
			corpGoodsSellBoardSettingVo = (CorpGoodsSellBoardSettingVo) getCache(CORP_GOODS_SELL_BOARD_SETTING_VO);
		}
		if (corpGoodsSellBoardSettingVo == null) {
			corpGoodsSellBoardSettingVo = super.getCorpGoodsSellBoardSettingVo();
		}
		return corpGoodsSellBoardSettingVo;
	}
	
	public GoodsSellStatisticsDataListVo getGoodsSellStatisticsDataListVo() {
		return (GoodsSellStatisticsDataListVo) getCache(GOODS_SELL_STATISTICS_DATA_LIST_VO);
	}
	
	@Override
	public void afterViews() {
		super.afterViews();
		// Called after super.afterViews so the base setup finishes before the fragment is handed
		// the statistics list.
		toInitModelAndView();
	}
	
	private void toInitModelAndView() {
		getCorpGoodsSellBoardFragment().toInitModelAndView(getGoodsSellStatisticsDataListVo());
	}
}
