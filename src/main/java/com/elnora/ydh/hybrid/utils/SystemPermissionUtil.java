/*
 * Opens the system app-details settings screen for the calling activity's own package, identified
 * by a package: URI built from its package name.
 */
package com.elnora.ydh.hybrid.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页（权限在此开启）
 */
public class SystemPermissionUtil {

    public static void goToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
