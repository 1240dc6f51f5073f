/*
 * Routes the result of the settings screen back into the board. Results for request code 1029 are
 * unpacked and applied, and every other request code falls through to the parent handling.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.corp.o.vo.CorpRetailerOrderBoardSettingVo;

public class CorpRetailerOrderBoardActivityWithResult extends CorpRetailerOrderBoardActivityWithCore2 {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1029:
                onActivityResultSetRetailerOrderBoard(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onActivityResultSetRetailerOrderBoard(int resultCode, Intent data) {
        // A cancelled return leaves the current setting untouched.
        if (Activity.RESULT_OK == resultCode) {
            CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo = CorpRetailerOrderBoardSettingActivity.getResult(data);
            setModelAndView(corpRetailerOrderBoardSettingVo);
        }
    }
}
