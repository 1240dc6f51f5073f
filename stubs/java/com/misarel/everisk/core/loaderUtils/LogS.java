package com.misarel.everisk.core.loaderUtils;

import android.util.Log;

/**
 * Stand-in for the security SDK's logger (no registry serves it).
 */
public class LogS {

    public static void i(String msg) {
        Log.i("everisk", msg);
    }
}
