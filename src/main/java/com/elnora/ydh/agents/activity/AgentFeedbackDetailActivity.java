/*
 * Shows one feedback thread, identified by a Long id passed as an intent extra, and reloads it
 * when a reply push arrives for that same id. A remote receiver is registered only while the
 * activity is started. A matching push starts a LoadDataTask, which fetches the detail in the
 * background, then posts a read event and hands the result to the first fragment. Pushes for other
 * ids are only logged.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragment;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.event.AgentFaqQuestionReadEvent;
import com.elnora.ydh.agents.fragment.AgentFeedbackDetailFragment;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;
import com.elnora.ydh.agents.o.vo.PushVo;

public class AgentFeedbackDetailActivity extends BaseActivityWithRelativeFragment {
	public static final String AGENT_FEEDBACK_DETAIL_ID = "feedbackDetailId";

	public static void toHere(Activity activity, Long agentFeedbackDetailId) {
		Intent intent = new Intent();
		intent.putExtra(AGENT_FEEDBACK_DETAIL_ID, agentFeedbackDetailId);
		intent.setClass(activity, AgentFeedbackDetailActivity.class);
		activity.startActivity(intent);
	}


	/**
	 * Starting an activity from a non-Activity context, such as a receiver or service, requires
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	public static void toHereFromContext(Context context, Long agentFeedbackDetailId) {
		Intent intent = new Intent();
		intent.putExtra(AGENT_FEEDBACK_DETAIL_ID, agentFeedbackDetailId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, AgentFeedbackDetailActivity.class);
		context.startActivity(intent);
	}

	public Long getFeedbackDetailId() {
		// The cast assumes the extra was stored as a Long by toHere or toHereFromContext.
		return (Long) getExtras(AGENT_FEEDBACK_DETAIL_ID);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "反馈建议";
	}

	@Override
	protected void onReceiveCrop2AgentFeedbackReply(BroadcastReceiver broadcastReceiver, Context context, PushVo msg) {
		try {
			super.onReceiveFeedbackReply(broadcastReceiver, context, msg);
			long crop2AgentFeedbackDetailId = msg.getCustomContentNotNull().getCrop2AgentFeedbackDetailId();
			Long feedbackDetailId = getFeedbackDetailId();
			// The primitive id is boxed to a Long, so equals compares by value; a null stored id
			// throws here, and the catch below swallows it.
			if (feedbackDetailId.equals(crop2AgentFeedbackDetailId)) {
				debug("crop2AgentFeedbackDetailId相等，开始加载数据");
				executeTask(new LoadDataTask(feedbackDetailId));
				// 处理完后终止掉
				broadcastReceiver.abortBroadcast();
			} else {
				debug("crop2AgentFeedbackDetailId不相等");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	private class LoadDataTask extends BaseActivityWithTaskCache.BaseQuietTask {
		private Long agentFeedbackDetailId;
		private FaqQuestionDetailVo faqQuestionDetail;

		public LoadDataTask(Long agentFeedbackDetailId) {
			this.agentFeedbackDetailId = agentFeedbackDetailId;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			faqQuestionDetail = getAppManager().getFaqQuestionDetail(agentFeedbackDetailId);
			return true;
		}

		@Override
		protected void onSuccess() {
			// Any exception here, such as a failed cast of the first fragment, is printed and
			// swallowed.
			try {
				// 反馈消息详情已读事件
				AgentFaqQuestionReadEvent agentFaqQuestionReadEvent = new AgentFaqQuestionReadEvent();
				agentFaqQuestionReadEvent.setData(faqQuestionDetail.getData());
				postEvent(agentFaqQuestionReadEvent);

				AgentFeedbackDetailFragment agentFeedbackDetailFragment = (AgentFeedbackDetailFragment) getFirstFragment();
				agentFeedbackDetailFragment.toUpdateModelAndView(faqQuestionDetail);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}



	
	@Override
	protected void onStart() {
		super.onStart();
		// Replies that arrive while the activity is stopped are not received, so they trigger no
		// reload.
		registerRemoteReceiver();
	}
	
	@Override
	protected void onStop() {
		// Unregistering before super.onStop reverses the order used in onStart.
		unregisterRemoteReceiver();
		super.onStop();
	}
}
