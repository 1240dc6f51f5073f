package com.elnora.ydh.agents.receiver;

import android.content.Context;
import android.content.Intent;

import com.elnora.ydh.agents.manager.UserManager;

/**
 * 锁屏密码问题
 */
public class NotifyReceiver1 extends NotifyReceiverWithCorp {

	/**
	 * The list opens directly when the app is already locked or no lock is set. Only when a lock
	 * is enabled but not yet engaged is the request sent as the ordered broadcast
	 * "onOrderMessageListShow" instead.
	 */
	@Override
	protected void onReceiveClickOrderMessageNotification(Context context, Intent intent) {
		UserManager userManager = UserManager.getInstance(context);
		boolean appLocked = userManager.isAppLocked();
		debugBoolean("应用是否已锁定？", appLocked);
		if (appLocked) {
			debug("显示订单详情");
			showOrderMessageList(context, intent);
		} else {
			boolean lockEnable = userManager.isLockEnable();
			debugBoolean("应用是否设置了密码锁？", lockEnable);
			if (lockEnable) {
				debug("发送显示订单详情有序广播");
				context.sendOrderedBroadcast(new Intent("onOrderMessageListShow"), null);
			} else {
				debug("显示订单详情");
				showOrderMessageList(context, intent);
			}
		}
	}

}
