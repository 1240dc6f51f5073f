package com.umeng.update;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Umeng's app-update SDK (no registry serves it; its update server is a vendor's).
 * No version is published through it, so every check answers "no update" (status 1), and there is
 * nothing to download or install.
 */
public class UmengUpdateAgent {

    private static UmengUpdateListener updateListener;

    public static void setDefault() {
        updateListener = null;
    }

    public static void update(Context context) {
        check();
    }

    public static void forceUpdate(Context context) {
        check();
    }

    private static void check() {
        if (updateListener != null) {
            updateListener.onUpdateReturned(1, null);
        }
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setDeltaUpdate(boolean deltaUpdate) {
    }

    public static void setRichNotification(boolean richNotification) {
    }

    public static void setAppkey(String appkey) {
    }

    public static void setChannel(String channel) {
    }

    public static void setUpdateUIStyle(int style) {
    }

    public static File downloadedFile(Context context, UpdateResponse response) {
        return null;
    }

    public static void startInstall(Context context, File file) {
    }

    public static void startDownload(Context context, UpdateResponse response) {
    }
}
