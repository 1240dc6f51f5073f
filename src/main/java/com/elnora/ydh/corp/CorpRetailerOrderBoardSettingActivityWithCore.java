/*
 * Base settings screen: it binds the layout, looks up its embedded fragment during initViews after
 * the parent setup, and builds the title from the company order name plus a fixed suffix.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpRetailerOrderBoardSettingFragment;

public class CorpRetailerOrderBoardSettingActivityWithCore extends BaseNotMainActivity {
    private CorpRetailerOrderBoardSettingFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.corp_retailerorderboardsetting_activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        fragment = (CorpRetailerOrderBoardSettingFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }


    @Override
    protected CharSequence getTitleDesc() {
        return getCompanyOrderName() + "订货看板设置";
    }
}
