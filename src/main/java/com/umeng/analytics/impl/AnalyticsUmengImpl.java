/*
 * Reads server-side configuration values through MobclickAgent and falls back to the caller's
 * default when StringUtils.hasText rejects the returned value; the other IAnalytics lookups in
 * BaseAnalytics all end here.
 */
package com.umeng.analytics.impl;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.util.StringUtils;

/**
 * Umeng官方jar包
 * 
 * 
 */
public class AnalyticsUmengImpl extends BaseAnalytics {
    public AnalyticsUmengImpl(Context context) {
        super(context);
    }

    @Override
    public String getConfigParams(String key, String defValue) {
        String result = MobclickAgent.getConfigParams(context, key);
        if (!StringUtils.hasText(result)) {
            result = defValue;
        }
        return result;
    }
}
