/*
 * Adds a runtime-permission helper on top of the fragment-aware SupportActivity. checkPermission
 * stores the caller's listener in a shared field, then either reports success at once when every
 * permission is already held or asks the system for them. The system later calls
 * onRequestPermissionsResult, which hands the outcome to PermissionUtils along with that same
 * stored listener.
 */
package com.elnora.ydh.hybrid;

import android.os.Bundle;

import com.elnora.ydh.hybrid.utils.PermissionCheckListener;
import com.elnora.ydh.hybrid.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class PermissionActivity extends SupportActivity {

    /**
     * Only one listener is held at a time, so a second checkPermission call replaces the first
     * before its result arrives; it stays null until checkPermission has run.
     */
    PermissionCheckListener permissionListener;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for requests that did not go through checkPermission arrive with no stored
        // listener and are only handled by the superclass.
        if (permissionListener != null) {
            PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionListener);
        }
    }

    public void checkPermission(int requestCode, PermissionCheckListener permissionListener, String... permissions) {
        this.permissionListener = permissionListener;
        //如果有了权限就直接回调
        boolean hasPermission = PermissionUtils.hasPermission(PermissionActivity.this, permissions);
        if (hasPermission) {
            List<String> permissionList = new ArrayList<>();
            Collections.addAll(permissionList, permissions);
            // Success is reported synchronously with every requested permission, in call order; no
            // system request or later result callback happens on this path.
            permissionListener.onSucceed(requestCode, permissionList);
        } else {
            PermissionUtils.requestPermissions(PermissionActivity.this, requestCode, permissions);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
