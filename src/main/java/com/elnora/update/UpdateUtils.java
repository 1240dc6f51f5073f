/*
 * Reads the installed app's version code and name through PackageManager, gives the app-specific
 * external downloads directory, and checks that a downloaded file's MD5 matches its own name.
 */
package com.elnora.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 本机版本、安装包下载目录，以及以MD5命名的安装包的校验
 */
public class UpdateUtils {

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Returns null if the package is not found; the callers map that to version 0 or an empty
     * name.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static File getDownloadDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * 文件存在且内容的MD5与文件名（去掉扩展名）相同
     */
    public static boolean verify(File file) {
        if (!file.exists()) {
            return false;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Only the last extension is cut, so update.v2.apk gives update.v2, and a name without a
        // dot is used whole.
        String expected = dot < 0 ? name : name.substring(0, dot);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, count);
                }
            } finally {
                in.close();
            }
            StringBuilder md5 = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x pads each of the 16 digest bytes to two lowercase hex digits, giving 32
                // characters; equalsIgnoreCase then also accepts uppercase names.
                md5.append(String.format("%02x", b));
            }
            return md5.toString().equalsIgnoreCase(expected);
        } catch (Exception e) {
            // A read error or a missing MD5 provider reports the file as not verified instead of
            // throwing.
            return false;
        }
    }
}
