/*
 * Short aliases: d forwards to the inherited debug overloads, i to info.
 */
package com.elnora.ydh.agents.utils.simple;

/**
 * 日志工具
 */
public class LogUtils extends com.quavanor.mobile.util.LogUtils {

    public static void d(String msg) {
        debug(msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }
}
