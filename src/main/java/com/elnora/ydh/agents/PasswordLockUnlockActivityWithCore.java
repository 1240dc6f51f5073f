/*
 * Checks a typed numeric password against the lock password held by the user manager, and handles
 * the back key. Each edit first clears the view state. Once four or more characters are typed, a
 * match calls onPasswordRight, which subclasses override, and a mismatch empties the field and
 * shows an error. Two back presses within two seconds send a local broadcast to exit the app.
 */
package com.elnora.ydh.agents;

import android.text.Editable;

import java.util.Date;

/**
 * 数字密码解锁，按返回键两次退出应用程序
 */
public class PasswordLockUnlockActivityWithCore extends BasePasswordLockActivity {

    /**
     * Time of the last back press that showed the exit hint, and null until the first press.
     */
    private Date preBackPressedTime;

    // ==========================init==========================

    @Override
    protected void initViewTitleBar() {
        super.initViewTitleBar();
        getSupportActionBar().hide();
    }

    // ==========================event==========================

    @Override
    protected void afterPasswordChanged(Editable s) {
        super.afterPasswordChanged(s);

        // 检查密码
        toUpdateViewClear();
        // Checking starts only at four characters, so typing "12" neither unlocks nor clears the
        // field.
        if (s.length() >= 4) {
            String currentPassword = getCurrentPassword();
            String lockPassword = getUserManager().getLockPassword();
            if (currentPassword.equals(lockPassword)) {
                onPasswordRight();
            } else {
                debug("密码不正确，提示密码错误，清空密码框");
                toClearPasswrodEditText();
                toShowErrorMsg("密码错误");

            }
        }
    }

    /**
     * 密码正确之后的处理
     */
    protected void onPasswordRight() {
        debug("密码正确，进入应用");
        finish();
    }


    /**
     * 首先判断时间，超过2秒的话按第一次处理，
     * 否则不超过2秒的话退出应用
     */
    @Override
    public void onBackPressed() {
        Date now = new Date();

        if (preBackPressedTime == null) {
            debug("第一次点击");
            preBackPressedTime = now;
            toShowToast("再点击一次退出应用");
        } else {
            // 上一次点击事件超过2秒
            if (now.getTime() - preBackPressedTime.getTime() > 2000) {
                debug("超过2秒");
                preBackPressedTime = now;
                toShowToast("再点击一次退出应用");
            } else {
                debug("冇超过2秒");
                sendLocalBroadcastExitApp();
            }

        }

    }
}
