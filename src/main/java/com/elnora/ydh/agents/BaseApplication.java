/*
 * Gives application subclasses a debug log helper whose tag comes from the runtime class, so each
 * subclass logs under its own name.
 */
package com.elnora.ydh.agents;

import android.app.Application;

import com.quavanor.mobile.util.LogUtils;

/**
 * Application的基类
 */
public class BaseApplication extends Application {

    private final String TAG = LogUtils.getTag(getClass());

    protected void debug(String msg) {
        LogUtils.debug(TAG, msg);
    }
}
