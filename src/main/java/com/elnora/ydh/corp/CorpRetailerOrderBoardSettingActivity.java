/*
 * Finishes the settings screen by returning the current model as a RESULT_OK extra under the
 * shared key, which getResult reads back.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

public class CorpRetailerOrderBoardSettingActivity extends CorpRetailerOrderBoardSettingActivityWithExtra {
    public void onResultOk() {
        Intent intent = new Intent();
        intent.putExtra(CORP_RETAILER_ORDER_BOARD_SETTING_VO, getModel());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
