/*
 * Suggestion form: initViews sets up the title bar and finds the suggestion field. The send action
 * validates the input and runs SaveDataTask, which saves in the background and finishes the screen
 * on success. Subclasses change what is checked by overriding isDataValid and what is stored by
 * overriding toSaveDataInBackground.
 */
package com.elnora.ydh.agents;

import android.text.TextUtils;
import android.widget.EditText;

import com.actionbarsherlock.app.ActionBar;
import com.common.my.util.EditTextUtils;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;

/**
 * 反馈意见
 */

public class FeedbackActivityWithCore extends IrBaseActivity {

	private EditText suggestion;

	@Override
	public int getLayoutId() {
		return R.layout.feedback_activity;
	}

	/**
	 * Called from SaveDataTask.doInBackground, so overrides run inside the background task rather
	 * than directly in a UI callback.
	 */
	protected void toSaveDataInBackground() {
		getUserManager().createSuggestion(getSuggestion());
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		suggestion = (EditText) findViewByIdExist(R.id.suggestion);
	}

	protected String getSuggestion() {
		return EditTextUtils.getString(suggestion);
	}

	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("建议与反馈");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected boolean isSendEnable() {
		return true;
	}

	@Override
	protected void onSelectedSend() {
		super.onSelectedSend();
		// Invalid input shows a toast from isDataValid and starts no task.
		if (isDataValid()) {
			executeTask(true, new SaveDataTask());
		}
	}

	protected boolean isDataValid() {
		String errorTips = null;
		// TextUtils.isEmpty rejects null and "", but a whitespace-only suggestion passes this
		// check.
		if (TextUtils.isEmpty(getSuggestion())) {
			errorTips = "意见不能空";
		}
		if (errorTips != null) {
			toShowToast(errorTips);
			return false;
		} else {
			return true;
		}
	}

	private class SaveDataTask extends BaseActivityWithTaskCache.BaseActionTask {
		private SaveDataTask() {
			super();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			toSaveDataInBackground();
			return true;
		}

		@Override
		protected int getActionRes() {
			return R.string.action_feedback;
		}

		@Override
		protected void onSuccessAction() {
			finish();
		}
	}
	
}
