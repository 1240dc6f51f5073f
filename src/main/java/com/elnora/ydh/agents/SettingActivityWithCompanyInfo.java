/*
 * Opening company info depends on local area data. When that data exists the screen opens at once.
 * Otherwise a task syncs the area data first and opens the screen on success.
 */
package com.elnora.ydh.agents;

import android.view.View;

import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;

public class SettingActivityWithCompanyInfo extends SettingActivityWithPhotoMode {
	@Override
	protected void onClickCompanyInfo(View v) {
		onEvent(new Runnable() {

			@Override
			public void run() {
				if(getCommonManager().isExistAreaData()) {
					jumpToCompanyInfoActivity();
				} else {
					executeTask(true, new InitCompanyInfoTask());
				}
			}

		}, "onClickCompanyInfo");
	}
	
	private class InitCompanyInfoTask extends BaseActivityWithTaskCache.BaseActionTask {

		@Override
		protected int getActionRes() {
			return R.string.action_init_company_info;
		}

		@Override
		protected void onSuccessAction() {
			jumpToCompanyInfoActivity();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			getCommonManager().syncAreaData();
			// Returns true whenever syncAreaData completes without throwing.
			return true;
		}

	}
}
