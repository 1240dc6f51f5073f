/*
 * Role selection screen. It fills a container with two inflated role items, and each item opens
 * the experience explanation screen with its own account type. The summary text comes from
 * AppHelper and is set in afterViews. Receiving the enter-main broadcast closes this screen.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;

public class ChooseRoleActivity extends IrBaseActivity {

	private TextView tvSummarize;
	private LinearLayout container;
	
	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, ChooseRoleActivity.class);
		activity.startActivity(intent);
	}
	
	@Override
	public void afterViews() {
		super.afterViews();
		
		toUpdateView();
	}
	
	private void toUpdateView() {
		toUpdateViewSummarize();
	}

	private void toUpdateViewSummarize() {
		ViewUtils.setText(tvSummarize, AppHelper.getChooseRoleSummarize(getActivity()));
	}

	protected void btnExperience(View v) {
		jumpToMainActivityAgentAndFinish();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.choose_role_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		
		initViewActionBar();
		
		initViewSummarize();
		
		container = (LinearLayout) findViewByIdExist(R.id.container);
		
		// The customer-icon item shows the agent title and description and passes account type 2.
		View customerItemView = getItemView(new ChooseRoleVo(R.drawable.ic_customer, true, AppHelper.getChooseRoleAgentTitle(getActivity()), AppHelper.getChooseRoleAgentDesc(getActivity())));
		customerItemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				jumpToExperienceExplainActivity(2);
			}
		});
		// Items are added in code order, so the agent item comes before the company item in the
		// container.
		container.addView(customerItemView);
		
		// The company-icon item passes account type 1; both items show the experience marker
		// because their experienceEnable flag is true.
		View corpItemView = getItemView(new ChooseRoleVo(R.drawable.ic_company, true, AppHelper.getChooseRoleCorpTitle(getActivity()), AppHelper.getChooseRoleCorpDesc(getActivity())));
		corpItemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				jumpToExperienceExplainActivity(1);
			}
		});
		container.addView(corpItemView);
	}

	private void initViewSummarize() {
		tvSummarize = (TextView) findViewByIdExist(R.id.tvSummarize);
	}

	protected void jumpToExperienceExplainActivity(Integer accountType) {
		ExperienceExplainActivity.start(this, accountType);
	}
	
	@Override
	protected void onReceiveEnterMain(Intent intent) {
		super.onReceiveEnterMain(intent);
		
		// Finishing here means that pressing back from the main screen does not return to role
		// selection.
		finish();
	}
	
	/**
	 * Holds one role item's icon resource, experience flag, title and description, and is read
	 * only by getItemView.
	 */
	private class ChooseRoleVo {
		public ChooseRoleVo(int icon, boolean experienceEnable, String title, String desc) {
			super();
			this.icon = icon;
			this.experienceEnable = experienceEnable;
			this.title = title;
			this.desc = desc;
		}

		int icon;
		boolean experienceEnable;
		String title;
		String desc;
	}
	
	private View getItemView(ChooseRoleVo chooseRoleVo) {
		// Inflated with a null parent, so the item is attached afterwards by container.addView.
		View itemView = this.getLayoutInflater().inflate(R.layout.choose_role_item, null);
		
		ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
		icon.setImageResource(chooseRoleVo.icon);
		
		View experienceEnable = itemView.findViewById(R.id.experienceEnable);
		// GONE rather than INVISIBLE, so a hidden marker takes up no space in the item.
		if (chooseRoleVo.experienceEnable) {
			experienceEnable.setVisibility(View.VISIBLE);
		} else {
			experienceEnable.setVisibility(View.GONE);
		}
		
		TextView title = (TextView) itemView.findViewById(R.id.title);
		ViewUtils.setText(title, chooseRoleVo.title);
		
		TextView desc = (TextView) itemView.findViewById(R.id.desc);
		ViewUtils.setText(desc, chooseRoleVo.desc);
		
		return itemView;
	}
	
	private void initViewActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("选择角色");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
}
