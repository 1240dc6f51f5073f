/*
 * Opens the goods sales board from a fragment, either bare or with a board setting and a
 * statistics list passed as extras under the keys its parent class reads back.
 */
package com.elnora.ydh.corp;

import android.support.v4.app.Fragment;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.GoodsSellStatisticsDataListVo;

import java.io.Serializable;

public class CorpGoodsSellBoardActivity extends CorpGoodsSellBoardActivity1 {
	public static void toHereFromFragment(Fragment fragment) {
		IntentUtils.jumpTo(fragment, CorpGoodsSellBoardActivity.class);
	}
	
	/**
	 * The two arrays pair by index, so each key names the extra that holds the value at the same
	 * position.
	 */
	public static void toHereFromFragment(Fragment fragment, CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo, GoodsSellStatisticsDataListVo goodsSellStatisticsDataListVo) {
		IntentUtils.jumpTo(fragment, CorpGoodsSellBoardActivity.class, 
				new String[] {CORP_GOODS_SELL_BOARD_SETTING_VO, GOODS_SELL_STATISTICS_DATA_LIST_VO}, 
				new Serializable[] {corpGoodsSellBoardSettingVo, goodsSellStatisticsDataListVo});
	}
}
