/*
 * Entry points for the monthly sales board. Fragments open it with an optional month statistics
 * list passed under the key monthStatisticsDataListVo, and the no-argument form passes null for
 * that list.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.corp.o.vo.MonthStatisticsDataListVo;

public class CorpSellMonthlyBoardActivity extends CorpSellMonthlyBoardActivity2 {
    public static void toHereFromFragment(Fragment fragment, MonthStatisticsDataListVo monthStatisticsDataListVo) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), CorpSellMonthlyBoardActivity.class);
        // The key is a literal here, so any reader of this extra must use exactly the same string.
        intent.putExtra("monthStatisticsDataListVo", monthStatisticsDataListVo);
        fragment.startActivity(intent);
    }

    public static void toHereFromFragment(Fragment fragment) {
        toHereFromFragment(fragment, null);
    }
    private static void toHere(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CorpSellMonthlyBoardActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }
}
