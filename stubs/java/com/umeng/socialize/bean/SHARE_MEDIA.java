package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng's old social share SDK (no registry serves it): the platforms the app shares
 * to.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA
}
