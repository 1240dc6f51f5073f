/*
 * Adds a logout button below the account fields. It asks for confirmation, then runs a logout task
 * chosen by whether the current user is an experience account.
 */
package com.elnora.ydh.agents;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;

public class MyAccountActivityWithLogout extends MyAccountActivityWithCore {
	private LinearLayout actionContainer;

	@Override
	public void initViews() {
		super.initViews();
		// The base setup runs first, so the field rows exist before the action area is filled.
		initViewAction();
	}

	private void initViewAction() {
		actionContainer = (LinearLayout) findViewByIdExist(R.id.actionContainer);
		// Inflated with no parent, so the layout params below set its width and top margin.
		Button logout = (Button) getLayoutInflater().inflate(R.layout.my_account_logout_layout, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The 26.5 dp top margin is converted to pixels for the current screen density.
		layoutParams.setMargins(0, AndroidUtils.getPixelByDp(getActivity(), 26.5), 0, 0);
		actionContainer.addView(logout, layoutParams);
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toShowConfirmMsgDialogByAction(R.string.action_logout, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Runs only after the confirm dialog's own button is pressed; the task
						// goes through executeTask with true as its first argument.
						onEvent(new Runnable() {
							@Override
							public void run() {
								executeTask(true, getLogoutTask());
							}
						}, "onClickLogout");
					}
				});
			}
		});
	}

	/**
	 * Returns ExperienceLogoutTask when isCurrentUserExperience is true, otherwise LogoutTask; it
	 * is protected so a subclass can supply its own task.
	 */
	protected IrBaseActivity1.LogoutTask getLogoutTask() {
		return isCurrentUserExperience() ? new ExperienceLogoutTask() : new LogoutTask();
	}
}
