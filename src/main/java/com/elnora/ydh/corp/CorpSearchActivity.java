/*
 * Search screen variant with its own layout, whose bar code button opens the scanner under request
 * code 1031.
 */
package com.elnora.ydh.corp;

import android.view.View;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SearchActivity;

public class CorpSearchActivity extends SearchActivity {
    @Override
    public int getLayoutId() {
        return R.layout.corp_search_activity;
    }

    /**
     * 扫描条码
     */
    @Override
    public void onClickBarCodeInSearch(View v) {
        CorpScannerActivity.start(this, 1031);
    }
}
