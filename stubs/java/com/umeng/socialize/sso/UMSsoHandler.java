package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for Umeng's old social share SDK (no registry serves it): a platform's single sign-on.
 * No sign-in is started, so the activity result callback has nothing to finish.
 */
public abstract class UMSsoHandler {

    /**
     * @return the activity request code this platform's sign-in answers on
     */
    public abstract int getRequestCode();

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        // No sign-in was started: nothing to complete.
    }
}
