/*
 * Base monthly sales board screen that supplies only the layout and a fixed title.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;

public class CorpSellMonthlyBoardActivity1 extends BaseNotMainActivity {
    @Override
    public int getLayoutId() {
        return R.layout.corp_sellmonthlyboard_activity;
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "月度销售看板";
    }
}
