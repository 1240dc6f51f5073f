/*
 * Keeps the cached order and notice counts in step with push and read events by dropping each
 * manager's in-memory count when a related event arrives, and leaves the rest of the handling to
 * the parent activity.
 */
package com.elnora.ydh.agents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.PushVo;

public class MainActivityWithCount extends MainActivityWithLock {

	@Override
	protected void onReceiveReadOrderMessage(Intent inIntent) {
		super.onReceiveReadOrderMessage(inIntent);
		getOrderManager().removeOrderCountFromMemoryCache();
	}

	@Override
	protected void onReceiveReadNotice(Long noticeId) {
		super.onReceiveReadNotice(noticeId);
		getNoticeManager().removeNoticeCountFromMemoryCache();
	}

	@Override
	protected void onReceiveOrderMessage(BroadcastReceiver broadcastReceiver, Context context, PushVo message) {
		// The count is dropped before delegating, so nothing the parent does with this push can
		// read the old count.
		getOrderManager().removeOrderCountFromMemoryCache();
		super.onReceiveOrderMessage(broadcastReceiver, context, message);
	}

	@Override
	protected void onReceiveNotice(BroadcastReceiver broadcastReceiver, Context context, PushVo message) {
		// Same order as for order pushes: the cache is cleared first, then the parent handles the
		// push.
		getNoticeManager().removeNoticeCountFromMemoryCache();
		super.onReceiveNotice(broadcastReceiver, context, message);
	}
}
