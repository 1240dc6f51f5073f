/*
 * Base class for tests that gives AndroidTestCase subclasses a debug helper, logging under a tag
 * built from the concrete test class.
 */
package com.common.test;

import android.test.AndroidTestCase;

import com.quavanor.mobile.util.LogUtils;

/**
 * 测试基类：带Context的AndroidTestCase，加上调试日志
 */
public class BaseTest extends AndroidTestCase {

    private final String TAG = LogUtils.getTag(getClass());

    protected void debug(String msg) {
        LogUtils.debug(TAG, msg);
    }
}
