package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.Map;

/**
 * Stand-in for Umeng's analytics SDK (no registry serves it): events and page views go nowhere,
 * and there are no online parameters, so callers fall back to their defaults.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String id, Map<String, String> args) {
    }

    public static void onPageStart(String viewId) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
    }

    public static String getConfigParams(Context context, String key) {
        return "";
    }
}
