/*
 * Makes the company-info entry load area data on first use. When the common manager reports area
 * data present, the company screen opens straight away. Otherwise InitCompanyInfoTask syncs the
 * area data in the background and opens the screen once the action succeeds.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;

/**
 * 加入公司信息
 */
public class SettingFragmentWithCompanyInfo extends SettingFragmentWithPhotoMode {

    @Override
    protected void onClickCompanyInfo(View v) {
        onEvent(new Runnable() {
            public void run() {
                if (getCommonManager().isExistAreaData()) {
                    // 存在地区数据直接进入
                    jumpToCompanyInfoActivity();
                } else {
                    // 第一次就下载
                    executeNetTask(new InitCompanyInfoTask());
                }

            }
        }, "onClickCompanyInfo");
    }

    /**
     * Wraps the area sync as a base action task labelled with action_init_company_info.
     */
    private class InitCompanyInfoTask extends BaseFragmentWithTaskCache.BaseActionTask {
        @Override
        protected int getActionRes() {
            return R.string.action_init_company_info;
        }

        @Override
        protected void onSuccessAction() {
            // 执行成功后，进入公司信息界面
            jumpToCompanyInfoActivity();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // 同步地区数据
            getCommonManager().syncAreaData();
            return true;
        }
    }
}
