package com.umeng.socialize.weixin.controller;

import android.content.Context;

/**
 * Stand-in for Umeng's old social share SDK (no registry serves it): the WeChat platform
 * (chat, or Moments after setToCircle(true)). It keeps its settings; no WeChat client is reached,
 * so adding it to the SDK registers nothing.
 */
public class UMWXHandler {

    private final String appId;
    private final String appSecret;
    private boolean showCompressToast = true;
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void showCompressToast(boolean show) {
        this.showCompressToast = show;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void addToSocialSDK() {
        // No WeChat client is reached: nothing to register.
    }
}
