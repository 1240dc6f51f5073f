/*
 * Changes the share-to-friends action so the shared text is the tpl_share_to_friends template
 * filled with the share url from the app manager. The action runs through onEvent under the name
 * onClickShareToFriend instead of sending a fixed string.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.R;

/**
 * 分享到首页
 */
public class SettingFragmentWithJumpUrl extends SettingFragmentWithPasswordLock {
    @Override
    protected void onClickShareToFriend(View v) {
        onEvent(new Runnable() {
            public void run() {
                // 使用当前app配置的url
                IntentUtils.sendText(getActivity(), "推荐给好友", "推荐给好友", getString(R.string.tpl_share_to_friends, getAppManager().getShareToFriendsUrl()));
            }
        }, "onClickShareToFriend");
    }
}
