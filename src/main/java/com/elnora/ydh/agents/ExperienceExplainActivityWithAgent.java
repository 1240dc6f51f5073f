/*
 * Explains the trial experience mode and lets the user enter it. initViews fills the container
 * with three icon-and-text rows and wires the experience button. A click sets the app mode to 2,
 * then either reuses a local trial login for the cached account type or runs ExperienceTask to log
 * in in the background. Both paths end in jumpToMain, which starts the main activity and sends an
 * enter-main broadcast. onReceiveEnterMain finishes this screen when that broadcast arrives.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.UserVo;

public class ExperienceExplainActivityWithAgent extends IrBaseActivity {

	public static final String TYPE = "type";

	private Button experience;
	private LinearLayout container;
	
	@Override
	public void afterViews() {
		super.afterViews();
	}

	protected void btnExperience(View v) {
		jumpToMainActivityAgentAndFinish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.experience_explain_activity;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initViewActionBar();
		container = (LinearLayout) findViewByIdExist(R.id.container);
		// Rows are added in this order, so they appear top to bottom as update, registration,
		// content.
		container.addView(getItemView(new ExperienceExplainItemVo(R.drawable.ic_toupdate, AppHelper.getExperienceSummarize1(getActivity()))));
		container.addView(getItemView(new ExperienceExplainItemVo(R.drawable.ic_registration, AppHelper.getExperienceSummarize2(getActivity()))));
		container.addView(getItemView(new ExperienceExplainItemVo(R.drawable.ic_content, AppHelper.getExperienceSummarize3(getActivity()))));
		initViewExperience();
	}
	
	private void initViewExperience() {
		experience = (Button) findViewByIdExist(R.id.experience);
		experience.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickExperience();
			}
		});
	}
	
	protected void onClickExperience() {
		// The mode is stored before either branch, so both the local-login check and the
		// background login run with it already set.
		setModeExperience();
		onEvent(new Runnable() {
			@Override
			public void run() {
				if(isLoginedTodayBefore()) {
					jumpToMain();
				}
				else {
					executeTask(true, getExperienceTask());
				}
			}
		},"onClickExperience");
	}
	
	/**
	 * A non-null UserVo from loginExperienceVersionLocal for this account type means a usable
	 * local trial login exists, so the background task is skipped.
	 */
	private boolean isLoginedTodayBefore() {
		UserVo userVo = getUserManager().loginExperienceVersionLocal(getType());
		return userVo != null;
	}

	/**
	 * Factory hook: a subclass returns its own task type here to change how the trial login is
	 * done, while onSuccessAction still calls jumpToMain.
	 */
	protected ExperienceTask getExperienceTask() {
		return new ExperienceTask();
	}

	private void setModeExperience() {
		getAppSpManager().setMode(2);
	}


	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(TYPE);
	}

	/**
	 * Read back from the extras cache filled by initExtras, so it is only meaningful after
	 * initExtras has run.
	 */
	protected Integer getType() {
		return (Integer) getCache(TYPE);
	}

	protected class ExperienceTask extends BaseActivityWithTaskCache.BaseActionTask {
		protected ExperienceTask() {
			super();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Logs in with no user name or password, the fixed try_token and the cached account
			// type.
			getUserManager().login(null, null, "try_token", getType());
			return true;
		}

		@Override
		protected int getActionRes() {
			return R.string.experience_login;
		}

		@Override
		protected void onSuccessAction() {
			jumpToMain();
		}
	}
	
	/**
	 * Both branches of onClickExperience end here; subclasses override it to choose a different
	 * destination.
	 */
	protected void jumpToMain() {
		Jumper.startMainActivity(getActivity(),null);
		sendLocalBroadcastEnterMain();
	}

	@Override
	protected void onReceiveEnterMain(Intent intent) {
		super.onReceiveEnterMain(intent);
		finish();
	}
	
	/**
	 * Plain holder for one explanation row: a drawable resource id and its text.
	 */
	private class ExperienceExplainItemVo {
		public ExperienceExplainItemVo(int icon, String desc) {
			this.icon = icon;
			this.desc = desc;
		}
		int icon;
		String desc;
	}

	/**
	 * Inflates a fresh row with no parent, so each call yields a separate view ready for
	 * container.addView.
	 */
	private View getItemView(ExperienceExplainItemVo chooseRoleVo) {
		View itemView = getLayoutInflater().inflate(R.layout.experience_explain_item, null);
		ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
		icon.setImageResource(chooseRoleVo.icon);
		TextView desc = (TextView) itemView.findViewById(R.id.desc);
		ViewUtils.setText(desc, chooseRoleVo.desc);
		return itemView;
	}
	
	private void initViewActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("体验说明");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
}
