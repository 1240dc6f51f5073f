/*
 * Account info screen reused unchanged except for its own layout.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.AccountInfoActivity;
import com.elnora.ydh.agents.R;

public class CorpSelectAccountInfoActivity extends AccountInfoActivity {
    @Override
    public int getLayoutId() {
        return R.layout.corp_selectaccountinfo_activity;
    }
}
