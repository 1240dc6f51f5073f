/*
 * Adds a bar of three buttons to the customer detail screen: call the customer after a
 * confirmation, open a text message to the same number, and switch into the customer's ordering
 * account. It is built in initViews after the parent's views exist, so the root container can be
 * looked up and the inflated bar appended to it. The account switch runs as a background task that
 * opens the agent main screen when it succeeds.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;

public class CorpCustomerDetailActivityWithActionBar extends
		CorpCustomerDetailActivityWithReceiveInfo {
	private LinearLayout llRootContainer;
	private View vIcCompanyactionbarLayout;
	private Button btnCall;
	private Button btnSendMessage;
	private Button btnChangeAccount;

	@Override
	public void initViews() {
		super.initViews();
		llRootContainer = (LinearLayout) findViewByIdExist(R.id.llRootContainer);
		// Inflated with a null parent, so the bar root's layout attributes are not turned into
		// layout params; addView then gives it the container's default ones.
		vIcCompanyactionbarLayout = getLayoutInflater().inflate(
				R.layout.ic_companyactionbar_layout, null);
		debug("添加actionbar");
		llRootContainer.addView(vIcCompanyactionbarLayout);
		btnCall = (Button) vIcCompanyactionbarLayout.findViewById(R.id.btnCall);
		btnCall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The call only starts once the confirmation dialog's listener fires, using the
				// number getMobile() returns at that moment.
				toShowConfirmMsgDialog("确定拨打？", new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						AndroidUtils.call(getActivity(), getMobile());						
					}
				});				
			}
		});
		btnSendMessage = (Button) vIcCompanyactionbarLayout.findViewById(R.id.btnSendMessage);
		btnSendMessage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The empty body opens the messaging screen addressed to the mobile with no
				// prefilled text.
				AndroidUtils.sendMsg(getActivity(), getMobile(), "");			
			}
		});
		btnChangeAccount = (Button) vIcCompanyactionbarLayout.findViewById(R.id.btnChangeAccount);
		btnChangeAccount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("获取的权限：" + getUserVo().hasRightHelpOrder());
				// Only users whose UserVo grants the help-order right may switch; everyone else
				// gets a toast and no task runs.
				if (getUserVo().hasRightHelpOrder()) {
					executeTask(new ChangeAccountTask(getCustomerVo().getUserName()), new Void[] {});
				} else {
					toShowToast("没有代下/退单权限, 请联系管理员");
				}
			}			
		});
	}
	
	/**
	 * Background action that switches the session to the account named by the customer's user
	 * name; the base task runs doInBackground, then onSuccessAction.
	 */
	class ChangeAccountTask extends BaseActivityWithTaskCache.BaseActionTask2 {
		private String agentAccountName;

		public ChangeAccountTask(String agentAccountName) {
			super();
			this.agentAccountName = agentAccountName;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			CorpCustomerDetailActivityWithActionBar.this.getUserManager().changeAccountByCorp(agentAccountName);			
			// Returns true unconditionally, so a failure can only show up as an exception thrown
			// by changeAccountByCorp.
			return true;
		}

		@Override
		protected String getActionDesc() {
			return "切换账号";
		}

		@Override
		protected void onSuccessAction() {
			Jumper.startAgentMainActivity(CorpCustomerDetailActivityWithActionBar.this.getActivity());
		}
	}
}
