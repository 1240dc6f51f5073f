package com.umeng.socialize.sso;

/**
 * Stand-in for Umeng's old social share SDK (no registry serves it): Sina Weibo single sign-on.
 */
public class SinaSsoHandler extends UMSsoHandler {

    /** Request code of the Weibo sign-in activity in Umeng's SDK. */
    private static final int REQUEST_CODE = 5650;

    public SinaSsoHandler() {
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
