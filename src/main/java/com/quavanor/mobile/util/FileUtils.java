/*
 * File helpers: recursive deletion that does not throw, the extension of a name, and size in
 * megabytes.
 */
package com.quavanor.mobile.util;

import java.io.File;

public class FileUtils {

    /**
     * 删除文件或整个目录，不抛异常
     */
    public static boolean deleteQuietly(File file) {
        if (file == null) {
            return false;
        }
        // listFiles returns null for plain files and unreadable directories, which ends the
        // recursion. Results for children are ignored, and only the outcome of deleting the top
        // file is returned.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteQuietly(child);
            }
        }
        return file.delete();
    }

    /**
     * 扩展名(不含点)，没有时为空串
     */
    public static String readFileExtension(File file) {
        String name = file.getName();
        int index = name.lastIndexOf('.');
        // Example: archive.tar.gz gives gz, and a name that ends in a dot gives an empty string.
        return index == -1 ? "" : name.substring(index + 1);
    }

    /**
     * 文件大小，单位M；文件不存在时为0
     */
    public static double readFileSizeInM(File file) {
        // length() is 0 for a missing file. Example: 1572864 bytes gives 1.5.
        return file.length() / (1024.0 * 1024.0);
    }
}
