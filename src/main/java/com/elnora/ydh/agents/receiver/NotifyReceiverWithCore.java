/*
 * Turns pushes delivered by BaseReceiver into status-bar notifications. For notices and order
 * messages it first lets the base class run. It then posts a notification whose tap sends a
 * broadcast with the matching CLICK_ action back into this app, carrying the PushVo as the
 * "message" extra. Subclasses reuse notifyBroadcast with their own Intent to add extras.
 */
package com.elnora.ydh.agents.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.common.my.util.NotificationUtils;
import com.elnora.ydh.agents.MainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.o.vo.PushVo;

/**
 * 点击通知跳转
 */
public class NotifyReceiverWithCore extends BaseReceiver {

	@Override
	protected void onReceiveNotice(Context context, PushVo message) {
		// super runs first, so the base-class handling happens before the notification is posted.
		super.onReceiveNotice(context, message);
		notifyBroadcast(context, message, "易订货-通知", "CLICK_NOTICE_NOTIFICATION");
	}

	@Override
	protected void onReceiveOrderMessage(Context context, PushVo message) {
		super.onReceiveOrderMessage(context, message);
		notifyBroadcast(context, message, "易订货-订单消息", "CLICK_ORDER_MESSAGE_NOTIFICATION");
	}

	private void notify(Context context, PushVo message, String title) {
		try {
			String description = message.getDescription();
			long id = message.getCustom_content().getId();
			NotificationUtils.notify(context, R.drawable.ic_launcher, title, description, getJumpToActivity(context), (int) id, true, true,
					isNotifySound(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the stored sound preference for each notification; it is protected so subclasses can
	 * decide differently.
	 */
	protected boolean isNotifySound(Context context) {
		return AppSpDao.getInstance(context).isNotifysound();
	}

	private Class getJumpToActivity(Context context) {
		return MainActivity.class;
	}

	protected void notifyBroadcast(Context context, PushVo message, String title, String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		// Delegates with a fresh Intent whose action is the given one.
		notifyBroadcast(context, message, title, action, intent);
	}

	/**
	 * The action parameter is not read here; the tap broadcasts whatever action the Intent already
	 * carries.
	 */
	protected void notifyBroadcast(Context context, PushVo message, String title, String action, Intent intent) {
		String description = message.getDescription();
		// The id is cast to int for both the request code and the notification id, which keeps
		// only the low 32 bits. For example, 4294967297 becomes 1, so ids that differ by a
		// multiple of 2^32 share one notification. A null custom content throws here.
		long id = message.getCustom_content().getId();
		intent.setPackage(context.getPackageName());
		intent.putExtra("message", message);
		// The notification id is the request code, so each message keeps its own PendingIntent,
		// because extras are ignored when matching. A later push with the same id updates the
		// PendingIntent of the notification it replaces.
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, (int) id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationUtils.notify(context, R.drawable.ic_launcher, title, description, description, contentIntent, (int) id, true, true, isNotifySound(context));
	}

}
