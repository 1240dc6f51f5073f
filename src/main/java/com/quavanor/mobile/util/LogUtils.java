/*
 * Routes messages at debug, info, warn and error levels into log(), which prints only when
 * Android's Log.isLoggable allows either the given tag or the shared default tag. getTag builds
 * short tags from class names, and debugObj prints an object between marker lines.
 */
package com.quavanor.mobile.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "Elnora";

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg, Log.DEBUG);

    }

    public static void info(String tag, String msg) {
        log(tag, msg, Log.INFO);
    }

    public static void error(String tag, String msg) {
        log(tag, msg, Log.ERROR);
    }

    public static String getTag(Class clazz) {
        String tag = clazz.getSimpleName();
        int length = tag.length();
        if (length > 23) {
            // Names over 23 characters become the first 11, a "*", and the last 11, exactly 23
            // characters in all.
            tag = tag.substring(0, 11) + "*" + tag.substring(length - 11, length);
        }
        return tag;
    }

    public static boolean isLoggable(String tag, int level) {
        // Enabling the default tag enables output for every tag at that level.
        return Log.isLoggable(tag, level) || Log.isLoggable(TAG, level);
    }

    private static void log(String tag, String msg, int logLevel) {
        if (isLoggable(tag, logLevel)) {
            // A null tag is printed under the default tag.
            Log.println(logLevel, tag == null ? TAG : tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        log(tag, msg, Log.WARN);
    }

    public static void debugObj(String tag, Object object) {
        if (object == null) {
            debug(tag, "Object is null.");
        } else {
            String simpleName = object.getClass().getSimpleName();
            // Each of the three lines passes the loggability check separately.
            debug(tag, "<==========" + simpleName + "========== ");
            debug(tag, object.toString());
            debug(tag, " ==========" + simpleName + "==========>");
        }
    }

    public static void debugObj(Object object) {
        debugObj(TAG, object);
    }

}
