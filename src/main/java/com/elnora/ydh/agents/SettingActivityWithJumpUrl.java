/*
 * Replaces the share text with a template filled with the share URL from the app manager. The text
 * is sent inside onEvent under the name onClickShareToFriend.
 */
package com.elnora.ydh.agents;

import android.view.View;

import com.common.my.util.IntentUtils;

public class SettingActivityWithJumpUrl extends SettingActivityWithPasswordLock {
	@Override
	protected void onClickShareToFriend(View v) {
		onEvent(new Runnable() {

			@Override
			public void run() {
				IntentUtils.sendText(getActivity(), "推荐给好友", "推荐给好友", getString(R.string.tpl_share_to_friends, getAppManager()
						.getShareToFriendsUrl()));
			}
		}, "onClickShareToFriend");
	}
}
