package org.apache.cordova.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypeMapUtils {
    /**
     * Callers must pass a non-null url. The result is lowercase and never null; it is empty when
     * no extension is found.
     */
    public static String getFileExtensionFromUrl(String url) {
        String extension = "";

        url = url.toLowerCase();
        if (!TextUtils.isEmpty(url)) {
            // Remove fragment (#) if it exists
            int fragment = url.lastIndexOf('#');
            // A '#' or '?' at index 0 is not stripped, since only positions above 0 count. For
            // example, "a/b.JS?v=1#top" becomes "a/b.js".
            if (fragment > 0) {
                url = url.substring(0, fragment);
            }

            // Remove query (?) if it exists
            int query = url.lastIndexOf('?');
            if (query > 0) {
                url = url.substring(0, query);
            }

            // Keep only the part after the last '/'
            int filenamePos = url.lastIndexOf('/');
            // With no '/', the whole remaining string is treated as the file name.
            String fileName =
                    0 <= filenamePos ? url.substring(filenamePos + 1) : url;

            if (!fileName.isEmpty()) {
                int dotPos = fileName.lastIndexOf('.');
                // Only the last dot counts, so "x.tar.gz" gives "gz", and a trailing dot gives "".
                if (0 <= dotPos) {
                    extension = fileName.substring(dotPos + 1);
                }
            }
        }

        return extension;
    }

    /**
     * 根据 url 获取 MimeType
     *
     * @param url
     * @return
     */
    public static String getMimeTypeFromUrl(String url) {
        // MimeTypeMap returns null when the extension has no mapping, including the empty
        // extension.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMapUtils.getFileExtensionFromUrl(url));
    }

    /**
     * 根据后缀名获取 MimeType
     *
     * @param ext 后缀名
     * @return MimeType
     */
    public static String getMimeTypeFromExtension(String ext) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }
}
