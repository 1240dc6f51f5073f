/*
 * Callback pair that receives a permission request's outcome, with its request code and permission
 * names.
 */
package com.elnora.ydh.hybrid.utils;

import java.util.List;

/**
 * 权限申请的结果
 */
public interface PermissionCheckListener {
    void onSucceed(int requestCode, List<String> permissions);

    void onFailed(int requestCode, List<String> permissions);
}
