/*
 * Chooses an OkHttp cache policy for a request from the device's connectivity and a per-URL cache
 * age, returning a rebuilt copy of the request.
 */
package ren.yale.android.cachewebviewlib.utils;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Request;

public class CacheControlInterceptor extends BaseCacheControlInterceptor {
    private final Context context;

    public CacheControlInterceptor(Context context) {
        this.context = context;
    }

    @Override
    protected Request getCacheRequest(Request originalRequest, int urlMinuteCache) {
        if (NetUtils.isConnected(context)) {
            // Online, an age of zero or less bypasses the cache. A positive value such as 30 lets
            // a cached copy up to 30 seconds old be used, since it is applied as seconds.
            if (urlMinuteCache <= 0) {
                return originalRequest.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
            } else {
                return originalRequest.newBuilder()
                        .cacheControl(new CacheControl.Builder().maxAge(urlMinuteCache, TimeUnit.SECONDS).build())
                        .build();
            }

        } else {
            // Offline, only a cached copy is served; OkHttp answers 504 if none is stored.
            return originalRequest.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
    }
}
