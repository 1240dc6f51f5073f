/*
 * File.length returns 0 for a missing file, so no existence check is needed.
 */
package com.elnora.ydh.agents.utils.simple;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils extends com.quavanor.mobile.util.FileUtils {

    /**
     * 文件大小(字节)，文件不存在时为0
     */
    public static long getFileLength(File file) {
        return file.length();
    }
}
