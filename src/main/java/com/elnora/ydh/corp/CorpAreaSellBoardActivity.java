/*
 * Entry point for the area sales board, adding static launchers that open it from a fragment. One
 * overload passes nothing; the other passes a settings object and a statistics list as
 * serializable extras, under key names that CorpAreaSellBoardActivity1 reads back.
 */
package com.elnora.ydh.corp;

import android.support.v4.app.Fragment;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.corp.o.vo.AreaStatisticsDataListVo;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;

import java.io.Serializable;

public class CorpAreaSellBoardActivity extends CorpAreaSellBoardActivity1 {
	public static void toHereFromFragment(Fragment fragment) {
		IntentUtils.jumpTo(fragment, CorpAreaSellBoardActivity.class);

	}
	public static void toHereFromFragment(Fragment fragment,
			CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo,
			AreaStatisticsDataListVo areaStatisticsDataListVo) {
		// Names and values are paired by position, so both arrays must stay in the same order.
		IntentUtils.jumpTo(fragment, CorpAreaSellBoardActivity.class,
				new String[] { CORP_AREA_SELL_BOARD_SETTING_VO,
						AREA_STATISTICS_DATA_LIST_VO  },
				new Serializable[] { corpAreaSellBoardSettingVo,
						areaStatisticsDataListVo  });
	}
}
