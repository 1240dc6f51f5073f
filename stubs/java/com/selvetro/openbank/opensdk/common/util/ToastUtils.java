package com.selvetro.openbank.opensdk.common.util;

import android.util.Log;

/**
 * Stand-in for the bank pay SDK's toast helper (no registry serves the SDK): it has no context,
 * so the text goes to the log.
 */
public class ToastUtils {

    public static void showShort(String content) {
        Log.i("ToastUtils", content);
    }

    public static void showLong(String content) {
        Log.i("ToastUtils", content);
    }
}
