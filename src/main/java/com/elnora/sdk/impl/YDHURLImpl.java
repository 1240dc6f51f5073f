/*
 * Picks the API root address, rereading the system property on every call without caching, so a
 * value set at runtime applies to the next lookup.
 */
package com.elnora.sdk.impl;

import android.content.Context;

import org.springframework.util.StringUtils;

/**
 * App的接口根地址：读设置项（Java系统属性 ydh.root.url，例如 http://127.0.0.1:8080），
 * 没有设置时用DefaultURLImpl的默认地址
 */
public class YDHURLImpl extends BaseURLImpl {

    private static final String ROOT_URL_PROPERTY = "ydh.root.url";

    public YDHURLImpl(Context context) {
    }

    @Override
    public String getRootURL() {
        return getRootURL(DefaultURLImpl.API_ROOT_URL);
    }

    /**
     * 设置项的根地址，没有设置时用defaultUrl（代码里其他写死的主机也由此读设置）
     */
    public static String getRootURL(String defaultUrl) {
        String rootUrl = System.getProperty(ROOT_URL_PROPERTY);
        // hasText is false for null, empty or whitespace-only text, so a blank setting falls back
        // to the default; any other value is returned untrimmed.
        if (!StringUtils.hasText(rootUrl)) {
            return defaultUrl;
        }
        return rootUrl;
    }
}
