package com.elnora.ydh.agents.ui.activity.gesturepassword;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.ui.activity.CordovaMainActivity;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;

/**
 * Gesture unlock screen used at app start: the app is locked first, and once unlocked the main
 * page opens.
 */
public class PasswordLockUnlockForStartActivity extends PasswordLockUnlockGestureActivity {

    public static void toHereFromActivity(Activity activity) {
        UserDataManager.getInstance(activity).lockApp();
        Intent intent = new Intent();
        intent.setClass(activity, PasswordLockUnlockForStartActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onPasswordRight() {
        CordovaMainActivity.toHere(this, SharedPrefUtils.getInstance(this).getString("appMainUrl", ""), null, false);
        super.onPasswordRight();
    }
}
