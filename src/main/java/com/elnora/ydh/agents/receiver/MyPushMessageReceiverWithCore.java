/*
 * Handles push-service callbacks. On a successful bind it stores the user and channel ids and
 * starts a background task that registers them through UserManager. On a message it parses the
 * JSON payload into a PushVo and relays it as an ordered broadcast restricted to this app's
 * package. The other callbacks only log their arguments. Subclasses override onMessageSafe to add
 * message kinds and reuse sendOrderedBroadcastMessage, while isTest decides whether the
 * registration is flagged as a test one.
 */
package com.elnora.ydh.agents.receiver;

import android.content.Context;
import android.content.Intent;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.json.JsonEngine;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.vo.PushCustomContentVo;
import com.elnora.ydh.agents.o.vo.PushVo;

import java.io.Serializable;
import java.util.List;

public class MyPushMessageReceiverWithCore extends BaseMessageReceiverForGetui {
	/**
	 * Error code that onBind treats as a successful bind; any other value only logs a failure.
	 */
	public final static int SUCCESS = 0;

	/**
	 * Holds the latest registration task so a new bind can cancel the one still pending.
	 */
	private CreateIdentifyTask createIdentifyTask;

	private void executeCreateIdentifyTask(Context context, String userId, String channelId) {
		// Cancelling first means that after repeated onBind calls only the newest userId/channelId
		// pair is being registered.
		AndroidUtils.cancelTask(createIdentifyTask);
		createIdentifyTask = new CreateIdentifyTask(context);
		createIdentifyTask.userId = userId;
		createIdentifyTask.channelId = channelId;
		AppHelper.executeOnExecutor(createIdentifyTask);
	}

	private class CreateIdentifyTask extends BaseAsyncTaskShowException {
		private String userId;
		private String channelId;

		public CreateIdentifyTask(Context context) {
			super(context);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			MyPushMessageReceiverWithCore.this.debug("绑定推送信息");
			boolean test = isTest(context);
			MyPushMessageReceiverWithCore.this.debug("test=" + test);
			// Registers the pair with the current time in milliseconds and the flag from isTest;
			// the result is reported only through the debug log in onSuccess or onFailed.
			UserManager.getInstance(context).createIdentify(userId, channelId, System.currentTimeMillis(), test);
			return true;
		}

		@Override
		protected void onFailed() {
			MyPushMessageReceiverWithCore.this.debug("绑定云推送失败");
		}

		@Override
		protected void onSuccess() {
			MyPushMessageReceiverWithCore.this.debug("绑定云推送成功");
		}

	}

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {

		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		debug(responseString);

		if (errorCode == SUCCESS) {
			// 绑定成功
			getAppSpManager(context).setBaiduUserId(userId);
			getAppSpManager(context).setBaiduChannelId(channelId);
			executeCreateIdentifyTask(context, userId, channelId);
		} else {
			debug("绑定云推送失败");
		}
	}

	protected AppSpDao getAppSpManager(Context context) {
		return AppSpDao.getInstance(context);
	}

	protected boolean isTest(Context context) {
		// The PUSH_APPID meta-data value picks the mode: equal to the first literal gives false,
		// equal to the second gives true, and any other value falls back to
		// Constants.isDevelopmentMode().
		String PUSH_APPID = AndroidUtils.getMetaValue(context, "PUSH_APPID");
		boolean isOnline = "ONLINE_PUSH_APPID_PLACEHOLDER".equals(PUSH_APPID);
		if (isOnline) {
			return !isOnline;
		} else {
			boolean isTest = "TEST_PUSH_APPID_PLACEHOLDER".equals(PUSH_APPID);
			if (isTest) {
				return isTest;
			} else {
				return Constants.isDevelopmentMode();
			}
		}
	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		debug("onMessage");
		debug("message=" + message);
		debug("customContentString=" + customContentString);
		try {
			// Only the message text is parsed; customContentString is logged but not passed on.
			// Any exception from parsing or dispatch, such as a payload without custom_content, is
			// printed and dropped instead of leaving the callback.
			onMessageSafe(context, message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onMessageSafe(Context context, String message) {
		UserManager userManager = UserManager.getInstance(context);
		// Messages arriving while no user is logged in are discarded without being parsed.
		if (userManager.isLogined()) {
			PushVo pushSo = JsonEngine.getInstance().fromJson(message, PushVo.class);
			PushCustomContentVo customContent = pushSo.getCustom_content();
			int messageType = customContent.getMessageType();
			// Type 1 goes out as ORDER_MESSAGE and type 2 as NOTICE; any other type is ignored.
			switch (messageType) {
			case 1:
				sendOrderedBroadcastOrderMessage(context, pushSo);
				break;
			case 2:
				sendOrderedBroadcastNotice(context, pushSo);
				break;
			}
		}
	}

	protected void sendOrderedBroadcastMessage(Context context, String action, Serializable serializable) {
		Intent intent = new Intent();
		intent.setAction(action);
		// Setting the package keeps the broadcast inside this app. The null permission means
		// receivers need none, and ordered delivery hands the intent to receivers one at a time by
		// priority.
		intent.setPackage(context.getPackageName());
		intent.putExtra("message", serializable);
		context.sendOrderedBroadcast(intent, null);
	}

	protected void sendOrderedBroadcastOrderMessage(Context context, PushVo message) {
		sendOrderedBroadcastMessage(context, "ORDER_MESSAGE", message);
	}

	protected void sendOrderedBroadcastNotice(Context context, PushVo message) {
		sendOrderedBroadcastMessage(context, "NOTICE", message);
	}

	/**
	 * Parses the JSON text into a PushVo the same way onMessageSafe does.
	 */
	protected PushVo toPushSo(String message) {
		return JsonEngine.getInstance().fromJson(message, PushVo.class);
	}

	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
		// Clicks, tag results and unbinds are only logged and change no state.
		debug("onNotificationClicked");
		debug("title=" + title);
		debug("description=" + description);
		debug("customContentString=" + customContentString);
	}

	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
		debug("onSetTags");
		debug("errorCode=" + errorCode);
		debug("sucessTags=" + sucessTags);
		debug("failTags=" + failTags);
		debug("requestId=" + requestId);
	}

	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
		debug("onDelTags");
		debug("errorCode=" + errorCode);
		debug("sucessTags=" + sucessTags);
		debug("failTags=" + failTags);
		debug("requestId=" + requestId);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
		debug("onListTags");
		debug("errorCode=" + errorCode);
		debug("tags=" + tags);
		debug("requestId=" + requestId);
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
		debug(responseString);
	}

}
