/*
 * Logd drops messages until debug() sets a process-wide static flag. No shown method clears that
 * flag.
 */
package com.elnora.ydh.hybrid.utils;

import android.util.Log;

/**
 * 调试日志：debug()打开后Logd才输出
 */
public class YDHLog {
    private static boolean isDebug;

    public static void debug() {
        isDebug = true;
    }

    public static void Logd(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
