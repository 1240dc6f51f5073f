/*
 * Maps a push broadcast onto the IMessageReceiver callbacks. The Bundle's action int chooses the
 * branch: a pass-through message is decoded and sent to onMessage, a client id report goes to
 * onBind, and any other command is ignored. Subclasses supply the callbacks and may override
 * debug.
 */
package com.elnora.ydh.agents.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elnora.ydh.agents.helper.AppHelper;

import java.nio.charset.Charset;

/**
 * 接收个推的广播，转换为IMessageReceiver的回调：<br/>
 * 透传消息 → onMessage，获取到ClientID → onBind(errorCode=0, userId=ClientID)
 */
public abstract class BaseMessageReceiverForGetui extends BroadcastReceiver implements IMessageReceiver {

	/**
	 * 个推广播里的命令键，以及透传消息、ClientID两个命令的值
	 */
	private static final String CMD_ACTION = "action";
	private static final int GET_MSG_DATA = 10001;
	private static final int GET_CLIENTID = 10002;

	private static final int BIND_SUCCESS = 0;
	private static final int BIND_FAILED = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return;
		}
		// getInt returns 0 when the key is missing, and 0 matches no case, so such a broadcast
		// ends in default.
		int cmd = bundle.getInt(CMD_ACTION);
		debug("个推命令：" + cmd);
		switch (cmd) {
		case GET_MSG_DATA:
			byte[] payload = bundle.getByteArray("payload");
			if (payload != null) {
				// The payload bytes are decoded as UTF-8 before onMessage; a null payload is
				// skipped silently.
				onMessage(context, new String(payload, Charset.forName("UTF-8")), null);
			}
			break;
		case GET_CLIENTID:
			String clientId = bundle.getString("clientid");
			// A null client id reports BIND_FAILED; any id, even an empty one, reports
			// BIND_SUCCESS.
			int errorCode = clientId == null ? BIND_FAILED : BIND_SUCCESS;
			onBind(context, errorCode, bundle.getString("appid"), clientId, null, null);
			break;
		default:
			break;
		}
	}

	protected void debug(String message) {
		AppHelper.debug(message);
	}
}
