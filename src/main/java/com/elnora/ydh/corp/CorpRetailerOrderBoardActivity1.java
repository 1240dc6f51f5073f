/*
 * Middle layer of the retailer order board that reads what the launcher passed. Settings are
 * resolved from the cached extra first, then from the parent's lookup, and kept in the shared
 * field. After the views are set up, the board fragment is initialised with the statistics list
 * passed in, which is null when the screen was opened without it.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.corp.fragment.CorpRetailerOrderBoardFragment;
import com.elnora.ydh.corp.o.vo.CorpRetailerOrderBoardSettingVo;
import com.elnora.ydh.corp.o.vo.RetailerOrderStatisticsDataListVo;

public class CorpRetailerOrderBoardActivity1 extends CorpRetailerOrderBoardActivityWithResult{

	public static final String CORP_RETAILER_ORDER_BOARD_SETTING_VO = "corpRetailerOrderBoardSettingVo";

	@Override
	public CorpRetailerOrderBoardSettingVo getCorpRetailerOrderBoardSettingVo(){
		// Order matters: settings passed in the intent win over the parent's, and once the field
		// is set neither lookup runs again.
		if (this.corpRetailerOrderBoardSettingVo == null) {
			this.corpRetailerOrderBoardSettingVo = (CorpRetailerOrderBoardSettingVo)getCache(CORP_RETAILER_ORDER_BOARD_SETTING_VO);
		}
		if (this.corpRetailerOrderBoardSettingVo == null) {
			this.corpRetailerOrderBoardSettingVo = super.getCorpRetailerOrderBoardSettingVo();
		}
		return this.corpRetailerOrderBoardSettingVo;
	}
	
	public RetailerOrderStatisticsDataListVo getRetailerOrderStatisticsDataListVo(){
		return (RetailerOrderStatisticsDataListVo)getCache(RETAILER_ORDER_STATISTICS_DATA_LIST_VO);
	}

	public static final String RETAILER_ORDER_STATISTICS_DATA_LIST_VO = "retailerOrderStatisticsDataListVo";
	
	@Override
	public void afterViews() {
		super.afterViews();
		toInitModelAndView();
	}
	
	private void toInitModelAndView() {
		// Goes through the parent's getter, which finds the fragment by its layout id once and
		// keeps it.
		CorpRetailerOrderBoardFragment corpRetailerOrderBoardFragment = getCorpRetailerOrderBoardFragment();
			
		// 初始化
		corpRetailerOrderBoardFragment.toInitModelAndView(getRetailerOrderStatisticsDataListVo());
	}

}
