/*
 * Feedback screen, launched from an activity or, through toHereFromContext, from any context.
 * Between onStart and onStop it listens for remote pushes and turns a feedback reply into a
 * Crop2AgentFaqQuestionReplyEvent. Created and updated questions are forwarded by reflection to
 * the first fragment. LoadDataTask fetches a question's detail, posts a read event and refreshes
 * the detail fragment.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavanor.mobile.util.BeanUtils;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.event.AgentFaqQuestionReadEvent;
import com.elnora.ydh.agents.event.Crop2AgentFaqQuestionReplyEvent;
import com.elnora.ydh.agents.fragment.AgentFeedbackDetailFragment;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.o.vo.PushVo;

public class AgentFeedBackActivity extends BaseActivityWithRelativeFragment {

	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, AgentFeedBackActivity.class);
		activity.startActivity(intent);
	}

	public static final String AGENT_FEEDBACK_DETAIL_ID = "feedbackDetailId";

	public Long getFeedbackDetailId() {
		return (Long) getExtras(AGENT_FEEDBACK_DETAIL_ID);
	}

	public static void toHereFromContext(Context context) {
		Intent intent = new Intent();
		// NEW_TASK is required when starting an activity from a non-activity context. CLEAR_TOP
		// reuses an existing instance and removes the activities above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(context, AgentFeedBackActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onReceiveCrop2AgentFeedbackReply(BroadcastReceiver broadcastReceiver, Context context, PushVo message) {
		super.onReceiveCrop2AgentFeedbackReply(broadcastReceiver, context, message);

		Crop2AgentFaqQuestionReplyEvent event = new Crop2AgentFaqQuestionReplyEvent();
		postEvent(event);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "反馈建议";
	}

	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, AgentFeedBackActivity.class);
		activity.startActivity(intent);
	}

	// 新建成功回调
	public void onFaqQuestionCreated(FaqQuestionVo faqQuestionVo) {
		// Calls the fragment method by its exact name through reflection, so renaming that method
		// breaks this silently. fragments[0] must already exist.
		BeanUtils.invokeMethod(fragments[0], "onFaqQuestionCreated", faqQuestionVo);
	}

	// 回复成功回调
	public void onFaqQuestionUpdated(FaqQuestionVo faqQuestionVo) {
		BeanUtils.invokeMethod(fragments[0], "onFaqQuestionUpdated", faqQuestionVo);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with the unregister in onStop, so replies are handled only while the screen is
		// visible.
		registerRemoteReceiver();
	}

	@Override
	protected void onStop() {
		unregisterRemoteReceiver();
		super.onStop();
	}

	private class LoadDataTask extends BaseActivityWithTaskCache.BaseQuietTask {
		private Long agentFeedbackDetailId;
		private FaqQuestionDetailVo faqQuestionDetail;

		public LoadDataTask(Long agentFeedbackDetailId) {
			super();
			this.agentFeedbackDetailId = agentFeedbackDetailId;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			faqQuestionDetail = getAppManager().getFaqQuestionDetail(agentFeedbackDetailId);
			return true;
		}

		@Override
		protected void onSuccess() {
			// The read event is posted before the fragment is updated. Any exception is only
			// printed, such as a null detail or a first fragment of another type.
			try {
				AgentFaqQuestionReadEvent event = new AgentFaqQuestionReadEvent();
				event.setData(faqQuestionDetail.getData());
				postEvent(event);
				// 更新详情
				((AgentFeedbackDetailFragment) getFirstFragment()).toUpdateModelAndView(faqQuestionDetail);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
