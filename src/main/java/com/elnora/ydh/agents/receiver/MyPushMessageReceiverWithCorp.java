/*
 * Replaces the parent's numeric messageType switch with PushVo's own predicates and adds four more
 * kinds. Each kind is relayed as an ordered in-app broadcast with its own action through the
 * inherited sendOrderedBroadcastMessage.
 */
package com.elnora.ydh.agents.receiver;

import android.content.Context;

import com.elnora.json.JsonEngine;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.vo.PushVo;

public class MyPushMessageReceiverWithCorp extends MyPushMessageReceiverWithCore {

	@Override
	protected void onMessageSafe(Context context, String message) {
		debug("收到推送");
		// Nothing is parsed or sent unless a user is logged in.
		if (isLogined(context)) {
			debug("已经登录");
			PushVo push = buildPushObject(message);
			// The predicates are tested in this order, and only the first true one sends. A push
			// matching none is dropped silently. Exceptions thrown here reach the parent's
			// onMessage, which prints them.
			if (push.isMessageOrderMessage()) {
				debug("是订单消息");
				sendOrderedBroadcastOrderMessage(context, push);
			} else if (push.isMessageNotice()) {
				debug("是通知");
				sendOrderedBroadcastNotice(context, push);
			} else if (push.isMessageSystemNotice()) {
				debug("是系统通知");
				sendOrderedBroadcastSystemNotice(context, push);
			} else if (push.isMessageFeedbackReply()) {
				debug("是反馈回复");
				sendOrderedBroadcastFeedbackReply(context, push);
			} else if (push.isMessageRetailerFeedback()) {
				debug("代理商反馈");
				sendOrderedBroadcastRetailerFeedback(context, push);
			} else if (push.isMessageCorpFeedbackReply()) {
				debug("是管理后台回复");
				sendOrderedBroadcastCrop2AgentFeedbackReply(context, push);
			} 
		}
	}
	
	private void sendOrderedBroadcastRetailerFeedback(Context context, PushVo message) {
		// Receivers must listen for RETAILER_FEEDBACK_REPLY. This helper is private, unlike its
		// siblings, so subclasses cannot override it.
		sendOrderedBroadcastMessage(context, "RETAILER_FEEDBACK_REPLY", message);
	}

	protected void sendOrderedBroadcastSystemNotice(Context context, PushVo message) {
		sendOrderedBroadcastMessage(context, "SYSTEM_NOTICE", message);
	}
	
	protected void sendOrderedBroadcastFeedbackReply(Context context, PushVo message) {
		sendOrderedBroadcastMessage(context, "FEEDBACK_REPLY", message);
	}
	
	protected void sendOrderedBroadcastCrop2AgentFeedbackReply(Context context, PushVo message) {
		sendOrderedBroadcastMessage(context, "CROP_FEEDBACK_REPLY", message);
	}

	private boolean isLogined(Context context) {
		return UserManager.getInstance(context).isLogined();
	}

	private PushVo buildPushObject(String message) {
		return JsonEngine.getInstance().fromJson(message, PushVo.class);
	}

}
