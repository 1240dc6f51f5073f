/*
 * Inserts a change-account row directly below the my-account row. Tapping it asks for
 * confirmation, then runs a logout task chosen by the kind of user. Experience users skip the
 * background work and go straight to success. On success a re-login toast is shown before the
 * success action runs.
 */
package com.elnora.ydh.agents;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;

public class SettingActivityWithChangeAccount extends SettingActivityWithCompanyInfo {
	@Override
	public void initViews() {
		super.initViews();
		initViewChangeAccount();
	}

	/**
	 * 切换帐号
	 */
	private void initViewChangeAccount() {
		// Relies on myAccount having been bound by the base initViews, which finishes before this
		// method is called.
		LinearLayout llAccount = (LinearLayout) myAccount.getParent();
		int childIndex = ViewUtils.getChildIndex(llAccount, myAccount);
		// If myAccount is not found among its parent's children, the index is -1 and neither row
		// is added.
		if (childIndex != -1) {
			View irHorizontaldriverLayout = getLayoutInflater().inflate(R.layout.ir_horizontaldriver_layout, null);
			// The divider goes at childIndex + 1 and the row at childIndex + 2. For example, with
			// myAccount at index 3 the divider lands at 4 and the change-account row at 5.
			llAccount.addView(irHorizontaldriverLayout, childIndex + 1);

			// 切换帐号
			View settingChangeaccountLayout = getLayoutInflater().inflate(R.layout.setting_changeaccount_layout, null);
			settingChangeaccountLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					toShowConfirmMsgDialogByAction(R.string.action_changeaccount, new OnClickListener() {
						public void onClick(View v) {
							onEvent(new Runnable() {

								@Override
								public void run() {
									executeTask(true, getChangeAccountTask());
								}
							}, "onClickSettingChangeaccountLayout");
						}
					});
				}
				
			});
			llAccount.addView(settingChangeaccountLayout, childIndex + 2);
		}
	}
	
	protected IrBaseActivity1.LogoutTask getChangeAccountTask() {
		return isCurrentUserExperience() ? new ExperienceChangeAccountTask() : new ChangeAccountTask();
	}
	
	private class ExperienceChangeAccountTask extends ChangeAccountTask {

		@Override
		protected boolean doInBackground() throws Exception {
			// Reports success without doing any background work.
			return true;
		}
		
	}
	
	private class ChangeAccountTask extends IrBaseActivity1.LogoutTask {

		@Override
		protected int getActionRes() {
			return R.string.action_changeaccount;
		}

		@Override
		protected void onSuccess() {
			toShowToast("请重新登录");
			onSuccessAction();
		}
		
	}
}
