/*
 * Quiet background task that asks the app manager to sync system notices, passing 20. When it
 * succeeds, it sends the local broadcast for a finished system notice sync.
 */
package com.elnora.ydh.agents.task;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;

public class SyncSystemNoticeTask extends BaseQuietTask {

	public SyncSystemNoticeTask(IrBaseActivity activity) {
		super(activity);
	}

	@Override
	protected boolean doInBackground() throws Exception {
		getAppManager().syncSystemNotice(20);
		// Always returns true, so only an exception thrown by syncSystemNotice stops the success
		// broadcast.
		return true;
	}
	
	@Override
	protected void onSuccess() {
		sendLocalBroadcastSystemNoticeSyncFinished();
	}

}
