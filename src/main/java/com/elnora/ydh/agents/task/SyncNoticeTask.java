/*
 * Quiet background task that asks the notice manager to sync notices, passing 20. When it
 * succeeds, it sends the local broadcast for a finished notice sync.
 */
package com.elnora.ydh.agents.task;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;

public class SyncNoticeTask extends BaseQuietTask {

	public SyncNoticeTask(IrBaseActivity activity) {
		super(activity);
	}

	@Override
	protected boolean doInBackground() throws Exception {
		getNoticeManager().syncNotice(20);
		// Always returns true, so only an exception thrown by syncNotice stops the success
		// broadcast.
		return true;
	}
	
	@Override
	protected void onSuccess() {
		sendLocalBroadcastNoticeSyncFinished();
	}

	
}
