/*
 * Names two runtime permissions as constants equal to the platform's Manifest.permission values.
 */
package com.elnora.ydh.agents.app;

import android.Manifest;

/**
 * 应用申请的运行时权限
 */
public class PermissionManager {

    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;

    public static final String PERMISSION_SEND_SMS = Manifest.permission.SEND_SMS;
}
