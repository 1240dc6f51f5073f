/*
 * Lets the user write a question and send it. The send button runs onClickSend, which refuses
 * blank text with a toast and otherwise starts SendTask. The task creates the question in the
 * background with getParentId() as its parent and finishes the screen on success.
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

public class AgentFeedbackCreateFragment extends BaseFragmentTrunk1 {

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
        // The send handler is bound by its name as a string, so the string must match onClickSend.
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnSend, "onClickSend");
    }

    public void onClickSend(View view) {
        String content = EditTextUtils.getString(etContent);

        // StringUtils.hasText is false for null, empty and whitespace-only text, so an entry of
        // only spaces is refused.
        if (!StringUtils.hasText(content)) {
            toShowToast("请输入问题");
            return;
        }

        SendTask f = new SendTask(content);
        executeNetTask(f);
    }

    public Long getParentId() {
        // Always null here, and this value is passed as the parent id when the question is
        // created.
        return null;
    }

    private class SendTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
        private String content;
        private FaqQuestionVo faqQuestionVo;

        public SendTask(String content) {
            this.content = content;
        }

        @Override
        protected String getActionDesc() {
            return "新建问题";
        }

        @Override
        protected void onSuccessAction() {
            finish();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            FaqQuestionCreateVo createdVo = getAppManager().createFaqQuestionToCropByAgent(content, getParentId());
            this.faqQuestionVo = createdVo.getData();
            return true;
        }
    }
}
