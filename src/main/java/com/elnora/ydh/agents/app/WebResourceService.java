/*
 * Refreshes locally held web resources in the background while the device is online. It picks a
 * script base and a precache manifest URL from the signed-in account, fetches the manifest over
 * the network with short timeouts, and parses it with Gson. Each manifest entry is checked first
 * against an on-disk OkHttp response cache and then against the app's bundled assets. Entries
 * found in neither are handed to the WebView cache interceptor's download queue, up to a cap. The
 * run ends by reporting the count of entries beyond that cap, with the manifest's version fields,
 * to Sensors analytics.
 */
package com.elnora.ydh.agents.app;

import android.app.IntentService;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.elnora.sdk.impl.YDHURLImpl;
import com.elnora.ydh.agents.data.bean.WebResourceBean;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;

import org.apache.cordova.util.NetworkUtils;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class WebResourceService extends IntentService {
    public static final String TAG = "WebResourceService";

    public WebResourceService() {
        super("WebResourceService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without connectivity no download can succeed, so the whole run is skipped and nothing is
        // reported.
        if (!(NetworkUtils.isConnected(getApplicationContext()))) {
            //网络不可用，不用更新资源
            return;
        }

        UserDataManager userDataManager = UserDataManager.getInstance(AppApplication.getAppApplication());
        String accountType = "";
        String dbid = "";
        if (userDataManager != null) {
            accountType = userDataManager.getAccountType();
            dbid = userDataManager.getDbid();
        }

        String resUrl = "";
        String scriptUrl = "";
        Log.d(TAG, "onHandleIntent: dbid=" + dbid + ",accountType=" + accountType);
        // Empty dbid (not signed in) and account type corp use the same v2 paths, while agent uses
        // agentV2/dist. Any other account type with a dbid leaves resUrl empty, which ends the run
        // before any request. With no sign-in the query ends in an empty dbid= parameter.
        if (TextUtils.isEmpty(dbid)) {
            //未登录，默认是商家版
            scriptUrl = YDHURLImpl.getRootURL("https://res.vendor.example") + "/app/ydh/v2";
            resUrl = YDHURLImpl.getRootURL("https://resource.vendor.example") + "/app/ydh/v2/precache-manifest.json?dbid=" + dbid;
        } else if ("corp".equalsIgnoreCase(accountType)) {
            scriptUrl = YDHURLImpl.getRootURL("https://res.vendor.example") + "/app/ydh/v2";
            resUrl = YDHURLImpl.getRootURL("https://resource.vendor.example") + "/app/ydh/v2/precache-manifest.json?dbid=" + dbid;
        } else if ("agent".equalsIgnoreCase(accountType)) {
            scriptUrl = YDHURLImpl.getRootURL("https://res.vendor.example") + "/app/agentV2/dist";
            resUrl = YDHURLImpl.getRootURL("https://resource.vendor.example") + "/app/agentV2/dist/precache-manifest.json?dbid=" + dbid;
        }

        // Each timeout is one second, so a slow manifest server makes execute throw an
        // IOException, which the outer catch only prints.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.MILLISECONDS)
                .readTimeout(1000, TimeUnit.MILLISECONDS)
                .writeTimeout(1000, TimeUnit.MILLISECONDS)
                .build();

        if (TextUtils.isEmpty(resUrl)) {
            return;
        }
        // FORCE_NETWORK skips any cached copy, so the manifest reflects the server's current
        // revision.
        Request request = new Request.Builder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .url(resUrl)
                .build();

        try {
            Response response = okHttpClient.newCall(request).execute();
            Log.d(TAG, "onHandleIntent: response=" + response);
            if (!response.isSuccessful()) {
                response.close();
                return;
            }

            ResponseBody body = response.body();
            Gson gson = new Gson();
            // The body stream is read fully before close. An empty body makes Gson return null,
            // which is handled below.
            WebResourceBean webResourceBean = gson.fromJson(body.charStream(), WebResourceBean.class);
            response.close();
            Log.d(TAG, "onHandleIntent: json=" + webResourceBean);
            if (webResourceBean == null) {
                return;
            }

            List<WebResourceBean.WebResource> manifast = webResourceBean.getManifast();
            String reversion = webResourceBean.getReversion();
            String version = webResourceBean.getVersion();
            int failCount = 0;
            if (manifast != null && manifast.size() > 0) {
                File directory = new File(getExternalCacheDir(), "HttpCache");
                // Opens the cache in the HttpCache folder under the external cache directory, with
                // two values per entry as OkHttp's Cache stores them and a 100 MiB size limit. A
                // journal written with another version number is discarded rather than reused.
                DiskLruCache diskLruCache = DiskLruCache.create(FileSystem.SYSTEM, directory, 201105, 2, 100 * 1024 * 1024);
                AssetManager assets = getAssets();
                // Counts the downloads enqueued in this run. Entries are enqueued while it is 0
                // through 30, so at most 31 are queued, and each further miss increments failCount
                // instead.
                int tryTimes = 0;
                for (WebResourceBean.WebResource item : manifast) {
                    String u = item.getU();
                    if (!TextUtils.isEmpty(u)) {
                        String url = scriptUrl + u;
                        // Cache.key derives the key OkHttp's Cache uses for this URL, so a
                        // non-null snapshot means a stored response already exists. The snapshot
                        // is closed at once, since only its presence matters.
                        String key = Cache.key(HttpUrl.get(url));
                        DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
                        Log.d(TAG, "onHandleIntent:snapshot=" + snapshot + ",key=" + key + ",u=" + u);
                        if (snapshot != null) {
                            snapshot.close();
                        }
                        if (snapshot == null) {
                            InputStream inputStream = null;
                            try {
                                // Drops the first character, so an entry "/js/a.js" is looked up
                                // as asset "js/a.js". The stream is opened only to test existence;
                                // if opening fails, inputStream stays null.
                                inputStream = assets.open(u.substring(1));
                                inputStream.close();
                            } catch (Exception e) {
                            }
                            Log.d(TAG, "onHandleIntent: inputStream=" + inputStream);
                            if (inputStream == null) {
                                if (tryTimes > 30) {
                                    failCount++;
                                    continue;
                                }
                                tryTimes++;
                                //缓存和本地资源都没有，加入下载队列
                                WebViewCacheInterceptorInst.getInstance().enqueue(url, true);
                                continue;
                            }
                        }
                    }
                }
                // Reached only when the manifest list is non-null and non-empty, matching where
                // the cache was opened.
                diskLruCache.close();
            }
            // The event is sent even when the manifest is empty, with failCount 0. failCount
            // counts only misses past the download cap, not downloads that later fail.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                String loginName = UserDataManager.getInstance(AppApplication.getAppApplication()).getUserName();
                jsonObject.put("resource_update_count", failCount);
                jsonObject.put("loginName", loginName);
                jsonObject.put("reversion", reversion);
                jsonObject.put("version", version);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track("ydh_android_resource_update_count", jsonObject);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
