/*
 * Wraps xUtils HTTP calls for the app. Get, cached get, form post, multipart upload and file
 * download each build RequestParams from a URL and a map, then start the request; all but download
 * return a Cancelable. Text responses from the first four go through analyzeResponse, which parses
 * the JSON into the given MResponse subclass with one shared Gson and reports success only when
 * the parsed code is 200. Every callback hands back the caller's requestCode, so one listener can
 * serve several requests. getInstance creates a single instance lazily.
 */
package com.elnora.ydh.agents.http;

import com.google.gson.Gson;
import com.elnora.ydh.agents.data.bean.base.MResponse;
import com.elnora.ydh.agents.utils.simple.StringUtils;
import com.elnora.ydh.agents.utils.simple.ToastUtils;

import java.io.File;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpUtil {

    private static HttpUtil instance;

    /**
     * Double-checked lazy creation; the lock is taken only while the instance is still null.
     */
    public static HttpUtil getInstance() {
        if (instance == null) {
            synchronized (HttpUtil.class) {
                if (instance == null) {
                    instance = new HttpUtil();
                }
            }

        }
        return instance;
    }

    /**
     * One Gson is shared by all requests; analyzeResponse only reads it.
     */
    public final Gson gson = new Gson();

    /**
     * Params become query-string entries, and a null or empty map sends just the URL. Network
     * errors go straight to onFailed without a toast, unlike the other text requests.
     */
    public Callback.Cancelable get(String url, final Map<String, String> params, final int requestCode, final Class<? extends MResponse> cls, final NetResponseListener listener) {
        RequestParams requestParams = new RequestParams(url);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestParams.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
        return x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                analyzeResponse(result, requestCode, cls, listener);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFailed(requestCode);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Three outcomes reach the listener. Blank text or any exception, such as malformed JSON,
     * gives onFailed. A parsed code other than 200 shows a toast with the raw body and the code,
     * then gives onFailed. Code 200 gives onSuccess with the parsed object. Example: the body
     * {"code":500,"message":"busy"} toasts A{"code":500,"message":"busy"}C500busy and calls
     * onFailed(requestCode). The listener may be null here, and then results are dropped.
     */
    private void analyzeResponse(String result, final int requestCode, final Class<? extends MResponse> cls, final NetResponseListener listener) {
        try {
            if (!StringUtils.isSpace(result)) {
                // cls decides the concrete MResponse type, so the caller's class sets the payload
                // type; the base fields code and message are read either way.
                MResponse bResponse = gson.fromJson(result, cls);
                if (bResponse.code != 200) {
                    ToastUtils.showShortToast("A" + result + "C" + bResponse.code + bResponse.message);
                    if (listener != null) {
                        listener.onFailed(requestCode);
                    }
                } else {
                    if (listener != null) {
                        listener.onSuccess(bResponse, requestCode);
                    }
                }
            } else {
                if (listener != null) {
                    listener.onFailed(requestCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(requestCode);
            }
        }
    }

    /**
     * Same as get but with a cache age of 1000 * 60 = 60000 ms, one minute, so a recent cached
     * body can be delivered through onCache.
     */
    public Callback.Cancelable getCache(String url, final Map<String, String> params, final int requestCode, final Class<? extends MResponse> cls, final NetResponseListener listener) {
        RequestParams requestParams = new RequestParams(url);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestParams.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
        requestParams.setCacheMaxAge(1000 * 60L);
        return x.http().get(requestParams, new Callback.CacheCallback<String>() {


            @Override
            public boolean onCache(String result) {
                analyzeResponse(result, requestCode, cls, listener);
                // Returning true tells xUtils the cached body is trusted.
                return true;
            }

            @Override
            public void onSuccess(String result) {
                // A null network result is skipped rather than parsed; the listener may already
                // have been served from the cache.
                if (result != null) {
                    analyzeResponse(result, requestCode, cls, listener);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only ApiException errors get a toast with their codes and message; every error
                // still ends in onFailed.
                if (ex instanceof ApiException) {
                    ApiException apiException = (ApiException) ex;
                    ToastUtils.showShortToast("A" + apiException.apiCode + "C" + apiException.apiErrorCode + apiException.message);
                }
                listener.onFailed(requestCode);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Params go into the request body rather than the query string, so the same map makes a
     * different request than it does in get.
     */
    public Callback.Cancelable post(String url, final Map<String, String> params, final int requestCode, final Class<? extends MResponse> cls, final NetResponseListener listener) {
        RequestParams requestParams = new RequestParams(url);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestParams.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        return x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                analyzeResponse(result, requestCode, cls, listener);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof ApiException) {
                    ApiException apiException = (ApiException) ex;
                    ToastUtils.showShortToast("A" + apiException.apiCode + "C" + apiException.apiErrorCode + apiException.message);
                }
                listener.onFailed(requestCode);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Text params and files are both added as body parameters, and setMultipart forces a multipart
     * body; each file is sent by its absolute path. The listener is an upload listener, so it also
     * receives progress.
     */
    public Callback.Cancelable upLoadFile(String url, Map<String, String> params, final Map<String, File> files, final int requestCode, final Class<? extends MResponse> cls, final NetUpLoadFileListener listener) {
        RequestParams requestParams = new RequestParams(url);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestParams.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        if (files != null && !files.isEmpty()) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                requestParams.addBodyParameter(entry.getKey(), entry.getValue().getAbsoluteFile());
            }
        }
        requestParams.setMultipart(true);
        return x.http().post(requestParams, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                analyzeResponse(result, requestCode, cls, listener);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof ApiException) {
                    ApiException apiException = (ApiException) ex;
                    ToastUtils.showShortToast("A" + apiException.apiCode + "C" + apiException.apiErrorCode + apiException.message);
                }
                listener.onFailed(requestCode);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Only the bytes done so far are passed on and total is dropped, so this call
                // alone does not give the listener a percentage.
                listener.onLoading(current, isDownloading, requestCode);
            }
        });
    }

    /**
     * The file is written to filePath with automatic renaming on. The File from xUtils goes to the
     * File overload of onSuccess without passing through analyzeResponse. No Cancelable is
     * returned to the caller.
     */
    public void downLoadFile(String url, final String filePath, final int requestCode, final NetDownLoadFileListener listener) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setAutoRename(true);
        requestParams.setSaveFilePath(filePath);
        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                listener.onSuccess(result, requestCode);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFailed(requestCode);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Same progress shape as the upload: current bytes and the direction flag, without
                // the total.
                listener.onLoading(current, isDownloading, requestCode);
            }
        });
    }

    /**
     * Callbacks for text requests; requestCode is the value given when the request was started.
     */
    public interface NetResponseListener {
        void onSuccess(MResponse result, int requestCode);

        void onFailed(int requestCode);
    }

    public interface NetUpLoadFileListener extends NetResponseListener {
        void onLoading(long current, boolean isUploading, int requestCode);
    }

    /**
     * Adds a File-based onSuccess beside the inherited MResponse one; downLoadFile calls only the
     * File version.
     */
    public interface NetDownLoadFileListener extends NetResponseListener {
        void onSuccess(File result, int requestCode);

        void onLoading(long current, boolean isDownloading, int requestCode);
    }

}
