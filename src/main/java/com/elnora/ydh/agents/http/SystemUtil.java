/*
 * Static getters that read the running device's Android release string, model and brand straight
 * from android.os.Build.
 */
package com.elnora.ydh.agents.http;

import android.os.Build;

/**
 * 设备系统信息
 */
public class SystemUtil {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
