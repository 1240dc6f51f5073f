/*
 * Maps each use (storage, camera, phone call, location) to a fixed request code and permission
 * set. Each check reads the current grant state, then hands the code, listener and permissions to
 * the activity's checkPermission.
 */
package com.elnora.ydh.hybrid.utils;

import android.Manifest;

import com.elnora.ydh.hybrid.PermissionActivity;

/**
 * 按用途申请权限；返回调用时是否已有权限（已有时listener.onSucceed立即被调用）
 */
public class PermissionCheckUtils {
    /**
     * The codes are distinct, so the requestCode passed to the listener tells which permission
     * group a result belongs to.
     */
    private static final int REQUEST_STORAGE = 1001;
    private static final int REQUEST_CAMERA = 1002;
    private static final int REQUEST_CALL_PHONE = 1003;
    private static final int REQUEST_LOCATION = 1004;

    public static boolean checkStoragePermissions(PermissionActivity activity, PermissionCheckListener listener) {
        return check(activity, REQUEST_STORAGE, listener, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkCameraPermissions(PermissionActivity activity, PermissionCheckListener listener) {
        return check(activity, REQUEST_CAMERA, listener, Manifest.permission.CAMERA);
    }

    public static boolean checkCallPhonePermissions(PermissionActivity activity, PermissionCheckListener listener) {
        return check(activity, REQUEST_CALL_PHONE, listener, Manifest.permission.CALL_PHONE);
    }

    public static boolean checkLocationPermissions(PermissionActivity activity, PermissionCheckListener listener) {
        return check(activity, REQUEST_LOCATION, listener, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static boolean check(PermissionActivity activity, int requestCode, PermissionCheckListener listener, String... permissions) {
        // The grant state is read before activity.checkPermission runs, so the value returned is
        // the state at call time. The activity call is made whether or not the permissions are
        // already held.
        boolean hasPermission = PermissionUtils.hasPermission(activity, permissions);
        activity.checkPermission(requestCode, listener, permissions);
        return hasPermission;
    }
}
