package ren.yale.android.cachewebviewlib;

import android.app.ActivityThread;
import android.app.Application;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for CacheWebView's interceptor (no registry serves it): enqueue fetches a URL in the
 * background into OkHttp's cache in the external cache dir's HttpCache (100 MB); with forceCache
 * the response is kept whatever the server's cache headers say. cancelCalls cancels the fetches
 * not yet done.
 */
public class WebViewCacheInterceptorInst {

    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();

    private OkHttpClient client;

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public void enqueue(String url, boolean forceCache) {
        OkHttpClient.Builder builder = client().newBuilder();
        if (forceCache) {
            builder.addNetworkInterceptor(chain -> chain.proceed(chain.request()).newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "max-age=3153600000")
                    .build());
        }
        builder.build().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    r.body().bytes();
                }
            }
        });
    }

    public void cancelCalls() {
        client().dispatcher().cancelAll();
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            Application app = ActivityThread.currentApplication();
            client = new OkHttpClient.Builder()
                    .cache(new Cache(new File(app.getExternalCacheDir(), "HttpCache"), 100 * 1024 * 1024))
                    .build();
        }
        return client;
    }
}
