package org.apache.cordova.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp的缓存拦截器
 **/
public class CacheInterceptor implements Interceptor {
    public static final String KEY_CACHE = "WebResourceInterceptor-Key-Cache";
    public static final String VALUE_CACHE = "htmlCache";
    public static final String TAG = "CacheInterceptor";
    private final Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String cache = request.header(KEY_CACHE);
        String cacheHead = request.header("cache");
        String cacheControlHead = request.header("Cache-Control");
        Response originalResponse = chain.proceed(request);
        Log.d("intercept", "aaaaaaa  cache:" + cache + ",cacheHead="
                + cacheHead + ",cacheControlHead="
                + cacheControlHead + ",url=" + url);
        // The literal matches VALUE_CACHE. A missing header or any other value falls through to
        // the rewrite.
        if (!TextUtils.isEmpty(cache) && "htmlCache".equals(cache)) {
            return originalResponse;
        }
        // Removing the header first leaves a single Cache-Control value. HTTP max-age is counted
        // in seconds.
        return originalResponse.newBuilder()
                .removeHeader("pragma")
                .removeHeader("Cache-Control")//清除头信息
                .header("Cache-Control", "max-age=3153600000")
                .build();
    }
}
