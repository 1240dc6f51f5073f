/*
 * Screen offering two actions to a logged-in user without a product. The experience button runs
 * ExperienceTask: before the request it switches the app to mode 2, then logs in as the experience
 * user in the background. On success it opens CorpMainActivity and closes this screen. The call
 * button opens the dialer with a fixed number. ButterKnife binds both click handlers when the view
 * is created and unbinds them when it is destroyed.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.corp.CorpMainActivity;

public class UserLoginNoProductFragment extends BaseFragment {

	@Override
	public int getLayoutId() {
		return R.layout.user_login_no_product_fragment;
	}

	@OnClick(R.id.btnExperience)
	void onClickExperience() {
		debug("onClickExperience");

		executeTask(new ExperienceTask());
	}

	/**
	 * 拨打电话
	 */
	@OnClick(R.id.ibCall)
	void onClickCall() {
		debug("onClickCall");
		// An ACTION_VIEW intent with a tel: URI opens the dialer with the number filled in; it
		// does not place the call itself.
		Intent phoneIntent = new Intent("android.intent.action.VIEW", Uri.parse("tel:" + "4000000000"));
		startActivity(phoneIntent);
	}

	/************************** life cycle **************************/

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Injection needs the inflated view from the base class, so it must come after
		// super.onCreateView; this is what attaches the two @OnClick handlers.
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the binding made in onCreateView once the view is gone.
		ButterKnife.reset(this);
	}

	@Override
	public void initViews() {
		super.initViews();
	}

	/**************************
	 * doInBackground&onSuccess
	 **************************/

	protected class ExperienceTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

		/**
		 * Receives the user returned by loginExperience in the background step.
		 */
		private UserVo userVo;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			UserLoginNoProductFragment.this.debug("设置当前手机为体验模式");
			// 2: 体验模式
			getAppSpManager().setMode(2);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// 执行请求
			userVo = getUserManager().loginExperience(1);
			// The step returns true whenever loginExperience returns; a failed request can only
			// show up as an exception thrown from that call.
			return true;
		}

		@Override
		protected void onSuccessAction() {
			// 跳转到主页面
			CorpMainActivity.toHere(UserLoginNoProductFragment.this.getActivity());

			// 结束当前页面
			UserLoginNoProductFragment.this.finish();
		}

		@Override
		protected String getActionDesc() {
			// Short description of this action that is handed to the base task.
			return "进入体验";
		}

	}
}
