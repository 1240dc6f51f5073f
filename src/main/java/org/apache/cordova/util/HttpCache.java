/*
 * Builds an OkHttp disk cache of up to 100 MiB in "HttpCache" under the app's external cache
 * directory, or returns null without a Context.
 */
package org.apache.cordova.util;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;

public class HttpCache {
    public static final String HTTP_CACHE_FILE_NAME = "HttpCache";
    public static final int HTTP_CACHE_SIZE = 100 * 1024 * 1024;

    public static Cache getHttpCache(Context context) {
        if (context == null) {
            return null;
        }
        return new Cache(new File(context.getExternalCacheDir(), HTTP_CACHE_FILE_NAME), HTTP_CACHE_SIZE);
    }
}
