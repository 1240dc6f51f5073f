package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for Umeng's old social share SDK (no registry serves it): a share to WeChat Moments.
 */
public class CircleShareContent extends BaseShareContent {
}
