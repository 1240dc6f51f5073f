package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for Umeng's old social share SDK (no registry serves it): a share service. It keeps
 * the content it is given, but nothing leaves the device: every post completes at once with
 * status 40000 (Umeng's "cancelled" code; 200 would mean posted).
 */
public class UMSocialService {

    /** Umeng's status code for a share that did not happen (cancelled). */
    private static final int ST_CODE_ERROR_CANCEL = 40000;

    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity = new SocializeEntity();
    private String shareContent;
    private UMImage shareImage;
    private BaseShareContent shareMedia;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    /**
     * Sets the platform-specific content (WeChat chat or Moments).
     */
    public void setShareMedia(BaseShareContent shareMedia) {
        this.shareMedia = shareMedia;
    }

    /**
     * Reports the start and, at once, a not-posted completion to the listener.
     */
    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, ST_CODE_ERROR_CANCEL, entity);
        }
    }
}
