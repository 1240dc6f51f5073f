/*
 * Area sales board layer that can start from data handed in by the launcher: settings and a
 * statistics list are read from the cache under the two keys below. Once the views are ready, the
 * statistics are passed to the board fragment to fill it.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.corp.o.vo.AreaStatisticsDataListVo;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;

public class CorpAreaSellBoardActivity1 extends
		CorpAreaSellBoardActivityWithFixBugs {
	public static final String CORP_AREA_SELL_BOARD_SETTING_VO = "corpAreaSellBoardSettingVo";
	public static final String AREA_STATISTICS_DATA_LIST_VO = "areaStatisticsDataListVo";
	@Override
	public CorpAreaSellBoardSettingVo getCorpAreaSellBoardSettingVo() {
		// Lookup order: first the field already held, then the cached launcher value, then the
		// inherited default; the result is kept in the field for later calls.
		if (corpAreaSellBoardSettingVo == null) {
			corpAreaSellBoardSettingVo =  (CorpAreaSellBoardSettingVo) getCache(CORP_AREA_SELL_BOARD_SETTING_VO);
		
		}
		if (corpAreaSellBoardSettingVo == null) {
			corpAreaSellBoardSettingVo = super.getCorpAreaSellBoardSettingVo();
		}
		return corpAreaSellBoardSettingVo;
	}
	public AreaStatisticsDataListVo getAreaStatisticsDataListVo() {
		return (AreaStatisticsDataListVo) getCache(AREA_STATISTICS_DATA_LIST_VO);
	}
	@Override
	public void afterViews() {
		super.afterViews();
		// Runs after super.afterViews, so the date range has already been pushed to the date
		// fragment.
		toInitModelAndView();
	}

	private void toInitModelAndView() {
		getCorpAreaSellBoardFragment().toInitModelAndView(getAreaStatisticsDataListVo());
	}
}
