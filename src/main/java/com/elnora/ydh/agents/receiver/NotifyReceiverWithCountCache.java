/*
 * Drops the in-memory notice or order count before the parent handles the push and posts the
 * notification. This keeps a cached count from being reused after a new push of that kind arrives.
 */
package com.elnora.ydh.agents.receiver;

import android.content.Context;

import com.elnora.ydh.agents.manager.NoticeManager;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.o.vo.PushVo;

public class NotifyReceiverWithCountCache extends NotifyReceiverWithCore {

	@Override
	protected void onReceiveNotice(Context context, PushVo message) {
		NoticeManager.getInstance(context).removeNoticeCountFromMemoryCache();
		super.onReceiveNotice(context, message);
	}

	@Override
	protected void onReceiveOrderMessage(Context context, PushVo message) {
		OrderManager.getInstance(context).removeOrderCountFromMemoryCache();
		super.onReceiveOrderMessage(context, message);
	}
}
