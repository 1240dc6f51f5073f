/*
 * Numeric unlock screen that skips the inherited check-and-lock step. It marks the app unlocked in
 * the user manager before the base handler finishes the activity.
 */
package com.elnora.ydh.agents;

/**
 * 密码锁屏解锁
 */
public class PasswordLockUnlockDigitActivity extends PasswordLockUnlockActivityWithForgetPassword {

    // ==========================event==========================

    @Override
    protected void toCheckAndLock() {
        // 覆盖 super 的 checkAndLock
        debug("不作任何处理");
    }

    @Override
    protected void onPasswordRight() {
        // 密码正确之后的处理
        getUserManager().unlockApp();
        super.onPasswordRight();
    }

}
