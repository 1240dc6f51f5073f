/*
 * Feedback screen hosted through BaseActivityWithRelativeFragment. The two FAQ-question callbacks
 * are forwarded by method name to fragments[0], so that fragment needs methods with these exact
 * names that take a FaqQuestionVo.
 */
package com.elnora.ydh.agents;

import com.quavanor.mobile.util.BeanUtils;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

public class FeedbackActivity2 extends BaseActivityWithRelativeFragment {

	@Override
	protected CharSequence getTitleDesc() {
		return "建议与反馈";
	}
	
	
	public void onFaqQuestionCreated(FaqQuestionVo faqQuestionVo) {
		BeanUtils.invokeMethod(fragments[0], "onFaqQuestionCreated", faqQuestionVo);
	}
	
	public void onFaqQuestionUpdated(FaqQuestionVo faqQuestionVo) {
		BeanUtils.invokeMethod(fragments[0], "onFaqQuestionUpdated", faqQuestionVo);
	}
	
}
