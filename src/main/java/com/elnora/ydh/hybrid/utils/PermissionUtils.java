/*
 * Checks whether every given runtime permission is granted and requests permissions through the
 * support library. It also splits a request's results into granted and denied lists and reports
 * them to one listener.
 */
package com.elnora.ydh.hybrid.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查、申请、分发结果
 */
public class PermissionUtils {

    /**
     * Returns false at the first permission that is not granted. An empty argument list skips the
     * loop and yields true.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionCheckListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults is read in step with permissions, index by index, so the two arrays must
        // have the same length.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Success needs no denials and at least one grant. Example: [A, B] with results [GRANTED,
        // DENIED] calls onFailed with [B]. An empty result calls onFailed with an empty list.
        if (denied.isEmpty() && !granted.isEmpty()) {
            listener.onSucceed(requestCode, granted);
        } else {
            listener.onFailed(requestCode, denied);
        }
    }
}
