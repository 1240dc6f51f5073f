/*
 * Writes one Serializable object graph to a file with Java serialization, creating parent folders
 * first and reporting success or failure as a boolean.
 */
package com.common.my.util;

import com.quavanor.mobile.util.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 把对象序列化保存到文件
 */
public class CacheUtils {

    /**
     * 序列化data写入filePath(目录不存在时创建，已有文件覆盖)；失败只打印，返回false
     */
    public static boolean saveDataToCache(Serializable data, String filePath) {
        File file = new File(filePath);
        File dir = file.getParentFile();
        // No parent (a bare file name) skips the folder step, and an existing folder is reused;
        // only a failed mkdirs ends the call early.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs after success and after failure alike, so the file stream is released before
            // either return value reaches the caller.
            StreamUtils.close(out);
        }
    }
}
