/*
 * Routes the app's internal broadcasts by action name. Push actions unpack a PushVo from the
 * message extra and hand it to protected hooks that only log here, so subclasses can override
 * them. Notification-click actions become a second ordered broadcast, limited to this package,
 * whose SHOW_ action carries the id the click brought. SHOW_ actions call lockApp on the
 * UserManager and then open the matching screen. Any exception during dispatch is caught and
 * passed to error.
 */
package com.elnora.ydh.agents.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.AgentFeedBackActivity;
import com.elnora.ydh.agents.FeedbackDetailActivity;
import com.elnora.ydh.agents.OrderMessageListActivity;
import com.elnora.ydh.agents.SystemNoticeDetailActivity;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.RetailerFeedBackManagerActivity;

public class BaseReceiver extends BroadcastReceiver {
	/**
	 * Extra key under which the push actions carry their PushVo.
	 */
	public static final String MESSAGE = "message";

	protected void error(String message) {
		AppHelper.error(message);
	}

	protected void error(Throwable t) {
		AppHelper.error(t);
	}

	protected void debug(String message) {
		AppHelper.debug(message);
	}

	protected void debugBoolean(String message, boolean iff) {
		AppHelper.debugBoolean(message, iff);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// A null action throws in the first equals call and is logged by the catch at the end.
			String action = intent.getAction();
			if (action.equals("ORDER_MESSAGE")) {
				PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				onReceiveOrderMessage(context, message);
			} else if (action.equals("NOTICE")) {
				PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				onReceiveNotice(context, message);
			} else if ("SYSTEM_NOTICE".equals(action)) {
				PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				onReceiveSystemNotice(context, message);
			} else if ("FEEDBACK_REPLY".equals(action)) {
				PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				onReceiveFeedbackReply(context, message);

			} else if ("RETAILER_FEEDBACK_REPLY".equals(action)) {
				PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				onReceiveRetailerFeedbackReply(context, message);
			} else if ("CROP_FEEDBACK_REPLY".equals(action)) {
				debug("收到管理后台给订货前端的回复");
				PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				onReceiveCrop2AgentFeedbackReply(context, message);
			} else if ("CLICK_SYSTEM_NOTICE_NOTIFICATION".equals(action)) {
				debug("收到点击系统通知通知栏消息");
				// The click is not handled here directly: it is re-sent as an ordered
				// SHOW_APP_SYSTEM_NOTICE_DETAIL broadcast with the same SystemNoticeId extra, for
				// whichever receiver in this package is registered for that action.
				Intent intent2 = new Intent();
				intent2.setAction("SHOW_APP_SYSTEM_NOTICE_DETAIL");
				Long systemNoticeId = (Long) AndroidUtils.getExtrasFromIntent(intent,
						"SystemNoticeId");
				intent2.putExtra("SystemNoticeId", systemNoticeId);
				sendOrderedBroadcast(context, null, intent2);
			} else if ("CLICK_ORDER_MESSAGE_NOTIFICATION".equals(action)) {
				onReceiveClickOrderMessageNotification(context, intent);
			} else if ("CLICK_NOTICE_NOTIFICATION".equals(action)) {
				debug("收到点击通知通知栏消息");
				// No tab extra is set here, so the SHOW_APP_MAIN handler reads a null tab, unlike
				// the order-message click, which puts tab 2.
				sendOrderedBroadcast(context, "SHOW_APP_MAIN");
			} else if ("CLICK_FEEDBACK_REPLY_NOTIFICATION".equals(action)) {
				debug("收到点击反馈回复通知栏消息");
				Intent intent2 = new Intent();
				intent2.setAction("SHOW_APP_FEEDBACK_DETAIL");
				Long feedbackDetailId = (Long) AndroidUtils.getExtrasFromIntent(intent,
						"feedbackDetailId");
				intent2.putExtra("feedbackDetailId", feedbackDetailId);
				sendOrderedBroadcast(context, null, intent2);
			} else if ("CLICK_RETAILER_FEEDBACK_REPLY_NOTIFICATION".equals(action)) {
				debug("收到点击代理商反馈回复通知栏消息");
				Intent intent2 = new Intent();
				intent2.setAction("SHOW_APP_RETAILER_FEEDBACK_DETAIL");
				Long feedbackDetailId = (Long) AndroidUtils.getExtrasFromIntent(intent,
						"retailerFeedbackDetailId");
				intent2.putExtra("retailerFeedbackDetailId", feedbackDetailId);
				sendOrderedBroadcast(context, null, intent2);
			} else if ("CLICK_CROP_2_AGENT_FEEDBACK_REPLY_NOTIFICATION".equals(action)) {
				debug("收到点击管理后台回复通知栏消息");
				Intent intent2 = new Intent();
				// This click reads and re-sends its id under feedbackDetailId, the same key the
				// plain feedback reply click uses.
				intent2.setAction("SHOW_AGENT_FEEDBACK_DETAIL");
				Long feedbackDetailId = (Long) AndroidUtils.getExtrasFromIntent(intent,
						"feedbackDetailId");
				intent2.putExtra("feedbackDetailId", feedbackDetailId);
				sendOrderedBroadcast(context, null, intent2);
			} else if ("SHOW_APP_SYSTEM_NOTICE_DETAIL".equals(action)) {
				UserManager.getInstance(context).lockApp();
				Long systemNoticeId = (Long) AndroidUtils.getExtrasFromIntent(intent,
						"SystemNoticeId");
				SystemNoticeDetailActivity.toHereFromContext(context, systemNoticeId);
			} else if ("SHOW_APP_MAIN".equals(action)) {
				UserManager.getInstance(context).lockApp();
				// The tab extra is cast to Integer; it is 2 when the order-message click produced
				// this broadcast and absent when the notice click did.
				AppHelper.toShowAppMain(context, (Integer) AndroidUtils.getExtrasFromIntent(intent, "tab"));
			} else if ("SHOW_APP_FEEDBACK_DETAIL".equals(action)) {

				UserManager.getInstance(context).lockApp();

				Long feedbackDetailId = (Long) AndroidUtils.getExtrasFromIntent(intent,
						"feedbackDetailId");
				debug("feedbackDetailId=" + feedbackDetailId);
				FeedbackDetailActivity.toHereFromContext(context, feedbackDetailId);
			} else if ("onOrderMessageListShow".equals(action)) {
				UserManager.getInstance(context).lockApp();
				showOrderMessageList(context, intent);
			} else if ("SHOW_APP_RETAILER_FEEDBACK_DETAIL".equals(action)) {
				UserManager.getInstance(context).lockApp();
				Long retailerFeedbackDetailId = (Long) AndroidUtils.getExtrasFromIntent(intent,
						"retailerFeedbackDetailId");
				debug("retailerFeedbackDetailId=" + retailerFeedbackDetailId);
				RetailerFeedBackManagerActivity.toHereFromContext(context);
			} else if ("SHOW_AGENT_FEEDBACK_DETAIL".equals(action)) {
				UserManager.getInstance(context).lockApp();
				Long agentFeedbackDetailId = (Long) AndroidUtils.getExtrasFromIntent(intent,
						"feedbackDetailId");
				debug("agentFeedbackDetailId" + agentFeedbackDetailId);
				AgentFeedBackActivity.toHereFromContext(context);
			}
		} catch (Exception e) {
			error(e);
		}

	}

	/**
	 * The cached user's account type picks the screen: agents get the order message list, corp
	 * accounts the corp main screen with argument 1, and any other account opens nothing. A null
	 * cached user throws, and onReceive's catch logs it.
	 */
	protected void showOrderMessageList(Context context, Intent intent) {
		UserManager userManager = UserManager.getInstance(context);
		UserVo userVo = userManager.getUserVoFromCache();
		if (userVo.isAccountAgent()) {
			OrderMessageListActivity.startFromContext(context);
		} else if (userVo.isAccountCorp()) {
			CorpMainActivity.startFromContext(context, 1);
		}
	}

	/**
	 * 收到点击订单消息通知
	 */
	protected void onReceiveClickOrderMessageNotification(Context context, Intent intent) {
		debug("收到点击订单消息通知栏消息");
		Intent intent2 = new Intent();
		intent2.putExtra("tab", 2);// 显示订单消息界面
		intent2.setAction("SHOW_APP_MAIN");
		sendOrderedBroadcast(context, null, intent2);
	}

	/**
	 * Builds a fresh intent carrying only the given action.
	 */
	private void sendOrderedBroadcast(Context context, String action) {
		sendOrderedBroadcast(context, action, null);
	}

	/**
	 * When an intent is given, the action argument is ignored. The broadcast is limited to this
	 * application's package, so only its own receivers registered for the action get it.
	 */
	private void sendOrderedBroadcast(Context context, String action, Intent intent) {
		if (intent == null) {
			intent = new Intent();
			intent.setAction(action);
		}
		intent.setPackage(context.getPackageName());
		// A null receiver permission means receivers need hold no permission; ordered delivery
		// hands the intent to matching receivers one at a time by priority.
		context.sendOrderedBroadcast(intent, null);

	}

	/**
	 * This and the hooks below only log in this class; a subclass overrides them to act on the
	 * PushVo.
	 */
	protected void onReceiveFeedbackReply(Context context, PushVo message) {
		debug("收到反馈回复");

	}

	protected void onReceiveRetailerFeedbackReply(Context context, PushVo message) {
		debug("收到代理商反馈回复");
	}

	protected void onReceiveCrop2AgentFeedbackReply(Context context, PushVo message) {
		debug("收到管理后台反馈回复");
	}

	protected void onReceiveSystemNotice(Context context, PushVo message) {
		debug("收到系统通知");
	}

	protected void onReceiveNotice(Context context, PushVo message) {
		debug("收到通知");
	}

	protected void onReceiveOrderMessage(Context context, PushVo message) {
		debug("收到订单消息");
	}

}
