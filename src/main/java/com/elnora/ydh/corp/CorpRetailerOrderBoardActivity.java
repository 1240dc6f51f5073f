/*
 * Entry point for the retailer order board. One toHereFromFragment overload opens it bare, so the
 * settings fall back to the parent's lookup. The other passes a settings object and preloaded
 * statistics under the keys defined in CorpRetailerOrderBoardActivity1.
 */
package com.elnora.ydh.corp;

import android.support.v4.app.Fragment;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.corp.o.vo.CorpRetailerOrderBoardSettingVo;
import com.elnora.ydh.corp.o.vo.RetailerOrderStatisticsDataListVo;

import java.io.Serializable;

public class CorpRetailerOrderBoardActivity extends CorpRetailerOrderBoardActivity1{

	public static void toHereFromFragment(Fragment fragment){
		IntentUtils.jumpTo(fragment, CorpRetailerOrderBoardActivity.class);
	}
	
	public static void toHereFromFragment(Fragment fragment, CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo, RetailerOrderStatisticsDataListVo retailerOrderStatisticsDataListVo){
		// Keys and values are paired by position, and either value may be null.
		IntentUtils.jumpTo(fragment, CorpRetailerOrderBoardActivity.class, new String[]{CORP_RETAILER_ORDER_BOARD_SETTING_VO, RETAILER_ORDER_STATISTICS_DATA_LIST_VO}, new Serializable[]{corpRetailerOrderBoardSettingVo, retailerOrderStatisticsDataListVo});
	}
	
	@Override
	public int getLayoutId() {
		return super.getLayoutId();
	}
	
}
