/*
 * Changes a file's permissions by running the chmod command as a child process and waiting for it
 * to exit; any failure is only printed.
 */
package com.quavanor.mobile.util;

public class LinuxUtils {

    /**
     * 修改文件权限，例如 chmod(path, "644")；失败时只打印
     */
    public static void chmod(String path, String mode) {
        try {
            Runtime.getRuntime().exec(new String[]{"chmod", mode, path}).waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
