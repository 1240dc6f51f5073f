/*
 * Turns the path from the inherited getFileRealPath into a File, and passes null on when no path
 * comes back.
 */
package com.elnora.ydh.agents.utils.simple;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * content://等Uri转本地文件
 */
public class ContentUriUtils {

    /**
     * uri对应的本地文件；content的文件读不到路径时先复制到缓存目录。取不到时为null
     */
    public static File uriToFileApiQ(Uri uri, Context context) {
        String path = AndroidUtils.getFileRealPath(context, uri);
        return path == null ? null : new File(path);
    }
}
