/*
 * Base for manager classes: keeps the Context it is given and logs debug messages under a tag.
 */
package com.quavanor.mobile.manager;

import android.content.Context;

import com.quavanor.mobile.util.LogUtils;

/**
 * 业务管理类的基类，持有Context
 */
public class BaseManager {

    /**
     * Derived from getClass() per instance, so each subclass logs under its own tag.
     */
    private final String TAG = LogUtils.getTag(getClass());

    protected Context context;

    public BaseManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected void debug(String msg) {
        LogUtils.debug(TAG, msg);
    }
}
