/*
 * Change-password screen with three fields: the current password, the new one and its repeat. Save
 * runs isDataValid and, only if it passes, starts SaveDataTask. SaveDataTask sends the current and
 * new password through the user manager in the background and closes the screen on success.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.actionbarsherlock.app.ActionBar;
import com.common.my.util.EditTextUtils;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;

public class AmendPasswordActivity extends IrBaseActivity {
	private EditText password;
	private EditText newPassword;
	private EditText reNewPassword;

	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, AmendPasswordActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.amend_password_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();

		password = (EditText) findViewByIdExist(R.id.password);
		newPassword = (EditText) findViewByIdExist(R.id.newPassword);
		reNewPassword = (EditText) findViewByIdExist(R.id.reNewPassword);
	}

	public String getNewPassword() {
		return EditTextUtils.getString(newPassword);
	}

	public String getPassword() {
		return EditTextUtils.getString(password);
	}

	public String getReNewPassword() {
		return EditTextUtils.getString(reNewPassword);
	}

	private void initViewTitleBar() {
		ActionBar bar = getSupportActionBar();
		bar.setTitle("修改密码");
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected boolean isSaveEnable() {
		return true;
	}

	@Override
	protected void onSelectedSave() {
		super.onSelectedSave();

		if (isDataValid()) {
			executeTask(true, new SaveDataTask());
		}
	}

	/**
	 * Checks run in order and stop at the first failure, which shows its toast and returns false.
	 * The order is: current empty, new empty, new equal to current, repeat differing from new.
	 * Comparisons use case-sensitive equals. For example, "a", "b", "B" passes the first three
	 * checks and fails the fourth.
	 */
	private boolean isDataValid() {
		String password = getPassword();
		if (TextUtils.isEmpty(password)) {
			toShowToast("密码不能空");
			return false;
		}
		String newPassword = getNewPassword();
		if (TextUtils.isEmpty(newPassword)) {
			toShowToast("新密码不能空");
			return false;
		}
		if (newPassword.equals(password)) {
			toShowToast("新密码不能与原密码相同");
			return false;
		}
		String reNewPassword = getReNewPassword();
		if (!newPassword.equals(reNewPassword)) {
			toShowToast("重复密码必须与新密码相同");
			return false;
		}
		return true;
	}

	private class SaveDataTask extends BaseActivityWithTaskCache.BaseActionTask {
		@Override
		protected boolean doInBackground() throws Exception {
			getUserManager().updatePassword(getPassword(), getNewPassword());
			return true;
		}

		@Override
		protected int getActionRes() {
			return R.string.action_amendPassword;
		}

		@Override
		protected void onSuccessAction() {
			finish();
		}

	}
}
