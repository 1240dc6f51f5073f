/*
 * File extension helpers, plus wrappers for picking a file and for an MD5 hex digest.
 */
package com.elnora.ydh.agents.utils.simple;

import android.content.Intent;

import com.common.my.util.IntentUtils;
import com.quavanor.mobile.util.DigestUtils;

/**
 * 文件名、选择文件等常用工具
 */
public class CommonUtils {

    /**
     * 文件名(或地址最后一段)的扩展名，带点，例如".pdf"；没有时为空串
     */
    public static String getFileSuffixName(String fileName) {
        String suffix = getFileSuffixNameNoDot(fileName);
        return suffix == null ? "" : "." + suffix;
    }

    /**
     * 文件名(或地址最后一段)的扩展名，不带点；没有时为null
     */
    public static String getFileSuffixNameNoDot(String fileName) {
        // Only the part after the last '/' is used, so a dot in a directory does not count:
        // "a.b/file" gives "file" and then null.
        String name = fileName.substring(fileName.lastIndexOf('/') + 1);
        int index = name.lastIndexOf('.');
        // "report." has a trailing dot and gives null; "x.tar.gz" gives "gz".
        return index == -1 || index == name.length() - 1 ? null : name.substring(index + 1);
    }

    public static Intent getSelectFileIntent(String title) {
        return IntentUtils.getSelectFileIntent(title);
    }

    public static String encryptMD5ToString(String data) {
        return DigestUtils.md5Hex(data);
    }
}
