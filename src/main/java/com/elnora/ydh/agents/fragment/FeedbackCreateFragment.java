/*
 * Lets the user submit a new feedback question. The send button's click goes to onClickSend, which
 * shows a toast for blank input and otherwise runs SendTask. The task creates the question on the
 * server in the background and keeps the returned question; on success it broadcasts that question
 * locally and then closes the screen. getParentId returns null here, so the question is created
 * with no parent.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.common.my.util.EditTextUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.FaqQuestionCreateVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

import org.springframework.util.StringUtils;

public class FeedbackCreateFragment extends BaseFragmentTrunk1 {
	private EditText etContent;

	@Override
	public int getLayoutId() {
		return getLayoutIdByClass();
	}

	@Override
	public void initViews() {
		super.initViews();
		etContent = (EditText) findViewByIdExist(R.id.etContent);
		Button btnSend = (Button) findViewByIdExist(R.id.btnSend);

		// The handler is named by the string "onClickSend", so the string and the method name must
		// change together.
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnSend, "onClickSend");

	}

	public void onClickSend(View view) {
		String content = EditTextUtils.getString(etContent);
		// hasText is false for null, empty or whitespace-only text, so "   " shows the toast and
		// sends nothing.
		if (!StringUtils.hasText(content)) {
			toShowToast("请输入问题");
		} else {
			executeNetTask(new SendTask(content));
		}
	}

	private class SendTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
		private String content;
		private FaqQuestionVo faqQuestionVo;

		public SendTask(String content) {
			super();
			this.content = content;
		}

		@Override
		protected String getActionDesc() {
			return "新建问题";
		}

		@Override
		protected void onSuccessAction() {

			// faqQuestionVo was set by doInBackground; it is broadcast before finish so listeners
			// receive it before the screen closes.
			sendLocalBroadcastFaqQuestionCreated(faqQuestionVo);

			finish();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			FaqQuestionCreateVo fq = getAppManager().createFaqQuestion(content, getParentId());
			faqQuestionVo = fq.getData();
			return true;
		}
	}

	public Long getParentId() {
		return null;
	}
}
