/*
 * Chooses the home tab's fragment by the user's report-read right. When an order message list is
 * to be shown, it reopens the main screen on tab 1.
 */
package com.elnora.ydh.corp;

import android.content.Context;
import android.content.Intent;

import com.elnora.ydh.agents.activity.base.BaseActivityWithReceiver;
import com.elnora.ydh.corp.fragment.CorpHomepageFragment;
import com.elnora.ydh.corp.fragment.CorpHomepageNoReportPermissionFragment;

public class CorpMainActivity2 extends CorpMainActivity1 {
	@Override
	protected void addTabHomePage() {
		mTabsAdapter.addTab(mTabHost.newTabSpec("首页").setIndicator(createIndicatorItem("首页")),
				getHomePageFragment(), null);
	}

	private Class getHomePageFragment() {
		// Users with the right get CorpHomepageFragment, and all others get
		// CorpHomepageNoReportPermissionFragment.
		if (hasRightReportRead()) {
			debug("有报表查看权限");
			return CorpHomepageFragment.class;
		}
		debug("没有报表查看权限");
		return CorpHomepageNoReportPermissionFragment.class;
	}

	private boolean hasRightReportRead() {
		return getUserVo().hasRightReportRead();
	}

	@Override
	public void onOrderMessageListShow(BaseActivityWithReceiver.RemoteShowReceiver remoteShowReceiver, Context context, Intent intent) {
		try {
			// Clear-top with tab 1; the broadcast is aborted only after the launch call returns.
			CorpMainActivity.toHere(this, true, 1);
			remoteShowReceiver.abortBroadcast();
		} catch (Exception e) {
			error(e);
		}
	}
	
}
