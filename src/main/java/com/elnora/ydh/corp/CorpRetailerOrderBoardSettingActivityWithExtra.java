/*
 * Carries the board setting into and out of the settings screen through one extra key. Callers
 * start it with toHereFromActivity using request code 1029, initExtras caches the incoming value,
 * getModel reads it back, and getResult unpacks the value returned on finish.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.corp.o.vo.CorpRetailerOrderBoardSettingVo;

public class CorpRetailerOrderBoardSettingActivityWithExtra extends CorpRetailerOrderBoardSettingActivityWithCore {
    public static final String CORP_RETAILER_ORDER_BOARD_SETTING_VO = "corpRetailerOrderBoardSettingVo";

    public static void toHereFromActivity(Activity activity, CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo) {
        Intent intent = new Intent();
        intent.setClass(activity, CorpRetailerOrderBoardSettingActivity.class);
        intent.putExtra(CORP_RETAILER_ORDER_BOARD_SETTING_VO, corpRetailerOrderBoardSettingVo);
        // The board activity checks this same 1029 code in onActivityResult to apply the returned
        // setting.
        activity.startActivityForResult(intent, 1029);
    }

    public static CorpRetailerOrderBoardSettingVo getResult(Intent data) {
        return (CorpRetailerOrderBoardSettingVo) AndroidUtils.getExtrasFromIntent(data, CORP_RETAILER_ORDER_BOARD_SETTING_VO);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        setExtrasCache(CORP_RETAILER_ORDER_BOARD_SETTING_VO);
    }

    public CorpRetailerOrderBoardSettingVo getModel() {
        return (CorpRetailerOrderBoardSettingVo) getCache(CORP_RETAILER_ORDER_BOARD_SETTING_VO);
    }
}
