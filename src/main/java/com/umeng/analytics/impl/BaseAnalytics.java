/*
 * Derives the one-argument and boolean configuration lookups from getConfigParams(String, String),
 * so a subclass needs only that method.
 */
package com.umeng.analytics.impl;

import android.content.Context;

import com.umeng.analytics.IAnalytics;

/**
 * 统计
 * 
 * 
 */
public abstract class BaseAnalytics implements IAnalytics {
    /** context **/
    Context context;

    /** context **/
    public BaseAnalytics(Context context) {
        // Keeps the application context rather than the one passed in, so an activity given here
        // is not retained.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean getConfigParamsBoolean(String key) {
        return getConfigParamsBoolean(key, false);
    }

    @Override
    public String getConfigParams(String key) {
        return getConfigParams(key, null);
    }

    @Override
    public boolean getConfigParamsBoolean(String key, boolean defValue) {
        String result = getConfigParams(key);
        // The match ignores case: "TRUE" gives true, "False" gives false, and anything else, null
        // included, returns defValue.
        if (Boolean.TRUE.toString().equalsIgnoreCase(result)) {
            defValue = true;
        } else if (Boolean.FALSE.toString().equalsIgnoreCase(result)) {
            defValue = false;
        }
        return defValue;
    }
}
