/*
 * Unlock screen used at launch. toHereFromActivity locks the app through the user manager before
 * opening this screen. A correct password unlocks the app again and then calls
 * jumpToMainActivityAndFinish.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.manager.UserManager;

/**
 * 在程序启动的时候使用
 */
public class PasswordLockUnlockForStartActivity extends PasswordLockUnlockActivity {

    /**
     * 锁定app，进入当前Activity进行解锁验证
     */
    public static void toHereFromActivity(Activity activity) {
        UserManager.getInstance(activity).lockApp();
        Intent intent = new Intent();
        intent.setClass(activity, PasswordLockUnlockForStartActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onPasswordRight() {
        // 密码正确之后的处理
        debug("密码正确，进入应用");
        getUserManager().unlockApp();
        jumpToMainActivityAndFinish();
    }


}
