/*
 * Uses the numeric unlock logic with a layout that has a forgot-password control, which
 * initViewForgetPassword sets up after the base views.
 */
package com.elnora.ydh.agents;

/**
 * 密码锁屏解锁
 */
public class PasswordLockUnlockActivityWithForgetPassword extends PasswordLockUnlockActivityWithCore {

    // ==========================layout==========================
    @Override
    public int getLayoutId() {
        return R.layout.password_lock_create_activity_with_forget_password;
    }

    // ==========================init==========================
    @Override
    public void initViews() {
        super.initViews();
        initViewForgetPassword();
    }

}
