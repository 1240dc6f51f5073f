/*
 * Declares the callbacks a push-service receiver implements: bind and unbind results, tag set,
 * delete and list results, pass-through messages and notification clicks. Most of them report an
 * errorCode and a requestId.
 */
package com.elnora.ydh.agents.receiver;

import android.content.Context;

import java.util.List;

public interface IMessageReceiver {
	void onBind(final Context context, int errorCode, String appid,
			String userId, String channelId, String requestId);

	void onNotificationClicked(Context context, String title,
			String description, String customContentString);

	void onDelTags(Context context, int errorCode, List<String> sucessTags,
			List<String> failTags, String requestId);

	void onListTags(Context context, int errorCode, List<String> tags,
			String requestId);

	void onMessage(Context context, String message,
			String customContentString);

	void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId);

	void onUnbind(Context context, int errorCode, String requestId);

}
