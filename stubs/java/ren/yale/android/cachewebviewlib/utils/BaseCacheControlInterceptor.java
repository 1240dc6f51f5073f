package ren.yale.android.cachewebviewlib.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for CacheWebView's cache-control interceptor (no registry serves it): each request
 * goes out as getCacheRequest rewrites it, with no cache time configured for any URL.
 */
public abstract class BaseCacheControlInterceptor implements Interceptor {

    protected abstract Request getCacheRequest(Request originalRequest, int urlMinuteCache);

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(getCacheRequest(chain.request(), 0));
    }
}
