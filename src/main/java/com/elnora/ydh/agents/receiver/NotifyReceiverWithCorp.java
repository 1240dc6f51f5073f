/*
 * Adds notifications for system notices, feedback replies, management replies and retailer
 * feedback. Each handler runs the parent's handling, then reads the kind-specific id from the
 * custom content. It puts that id into an Intent whose action the tap will broadcast and hands the
 * Intent to notifyBroadcast. Failures are printed and leave no notification.
 */
package com.elnora.ydh.agents.receiver;

import android.content.Context;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.PushVo;

/**
 * 点击通知跳转
 */
public class NotifyReceiverWithCorp extends NotifyReceiverWithCountCache {

	@Override
	protected void onReceiveSystemNotice(Context context, PushVo message) {
		try {
			super.onReceiveSystemNotice(context, message);
			// This id goes only into the extra; the notification id still comes from getId()
			// inside notifyBroadcast.
			long id = message.getCustom_content().getSystemNoticeId();
			Intent intent = new Intent();
			// The Intent's own action is what the tap sends, because the five-argument
			// notifyBroadcast ignores its action argument.
			intent.setAction("CLICK_SYSTEM_NOTICE_NOTIFICATION");
			intent.putExtra("SystemNoticeId", id);
			notifyBroadcast(context, message, "易订货-系统通知", "CLICK_SYSTEM_NOTICE_NOTIFICATION", intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onReceiveFeedbackReply(Context context, PushVo message) {
		try {
			super.onReceiveFeedbackReply(context, message);
			long id = message.getCustom_content().getFeedbackDetailId();
			debug("onReceiveFeedbackReply.id=" + id);
			Intent intent = new Intent();
			intent.setAction("CLICK_FEEDBACK_REPLY_NOTIFICATION");
			intent.putExtra("feedbackDetailId", id);
			notifyBroadcast(context, message, "易订货-反馈回复", "CLICK_FEEDBACK_REPLY_NOTIFICATION", intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onReceiveCrop2AgentFeedbackReply(Context context, PushVo message) {
		try {
			super.onReceiveCrop2AgentFeedbackReply(context, message);
			long id = message.getCustom_content().getCrop2AgentFeedbackDetailId();
			debug("onReceiveCorp2AgentFeedbackReply.id=" + id);
			Intent intent = new Intent();
			intent.setAction("CLICK_CROP_2_AGENT_FEEDBACK_REPLY_NOTIFICATION");
			// Both feedback-reply kinds use the extra key feedbackDetailId, so a receiver can tell
			// them apart only by action.
			intent.putExtra("feedbackDetailId", id);
			notifyBroadcast(context, message, "管理后台-反馈回复", "CLICK_CROP_2_AGENT_FEEDBACK_REPLY_NOTIFICATION", intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 代理商反馈
	@Override
	protected void onReceiveRetailerFeedbackReply(Context context, PushVo message) {
		try {
			super.onReceiveRetailerFeedbackReply(context, message);
			long id = message.getCustom_content().getRetailerFeedbackDetailId();
			debug("onReceiveRetailerFeedbackReply.id=" + id);
			Intent intent = new Intent();
			intent.setAction("CLICK_RETAILER_FEEDBACK_REPLY_NOTIFICATION");
			intent.putExtra("retailerFeedbackDetailId", id);
			notifyBroadcast(context, message, "代理商-反馈消息", "CLICK_RETAILER_FEEDBACK_REPLY_NOTIFICATION", intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
