package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for Umeng's old social share SDK (no registry serves it): a share to a WeChat chat.
 */
public class WeiXinShareContent extends BaseShareContent {
}
