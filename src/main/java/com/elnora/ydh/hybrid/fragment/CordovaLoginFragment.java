/*
 * Shows the login page bundled in the app's assets inside the shared Cordova web view, with the
 * server root passed to the page as its root query parameter. The same URL is loaded on creation
 * and again on every new intent. A load error restarts the login activity instead of reloading in
 * place. injectSensorsDataJSSDK reads an analytics script from assets on a background thread and
 * then runs it in the page on the web view's thread.
 */
package com.elnora.ydh.hybrid.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elnora.sdk.impl.YDHURLImpl;
import com.elnora.ydh.agents.ui.activity.CordovaLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public class CordovaLoginFragment extends BaseCordovaFragment {

    private String JSResponse;
    private WebView webView;
    // the page posts to and opens the server in its query: the setting's, else the web version's host
    private String loginUrl = "file:///android_asset/www/app-pack/login.html?root=" + YDHURLImpl.getRootURL("https://agent.vendor.example");

    public CordovaLoginFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadUrl comes first because appView, whose view is cast and returned below, is used
        // right after it.
        loadUrl(loginUrl);
        webView = (WebView) (appView.getView());
        // Registers this web view with the Sensors analytics SDK before the fragment returns it as
        // its view.
        SensorsDataAPI.sharedInstance().showUpWebView(webView, false);

        return webView;
    }

    @Override
    protected void onPageFinished() {
        super.onPageFinished();
        Log.d(TAG, "onPageFinished: in=");
    }

    /**
     * Lists the names directly inside the asset directory dirName and logs each one before
     * returning the array.
     */
    public static String[] getfilesFromAssets(Context context, String dirName) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list(dirName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (String str : files) {
            Log.d(TAG, "getfilesFromAssets: str=" + str);
        }
        return files;
    }

    /**
     * Must be called after onCreateView, because the posted runnable uses webView. It returns
     * early if the fragment has no context, such as when it is detached. The asset is copied in
     * 1024-byte blocks and turned into a string with the platform's default charset.
     */
    public void injectSensorsDataJSSDK() {
        new Thread(new Runnable() {

            InputStream in = null;
            ByteArrayOutputStream fromFile;

            @Override
            public void run() {
                try {
                    if (CordovaLoginFragment.this == null) {
                        return;
                    }
                    Context context = getContext();
                    if (context == null) {
                        return;
                    }
                    AssetManager assetManager = context.getAssets();
                    in = assetManager.open("inject_js_sdk.js");

                    Log.d(TAG, "run: in=" + in);
                    byte[] dataBlock = new byte[1024];
                    int index;
                    fromFile = new ByteArrayOutputStream();
                    while ((index = in.read(dataBlock)) != -1) {
                        Log.d(TAG, "run: dataBlock=" + index);
                        fromFile.write(dataBlock, 0, index);
                    }

                    JSResponse = fromFile.toString();

                    // Posting moves the script run onto the web view's own thread, because this
                    // runnable is on a worker thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "run: JSResponse=" + JSResponse);
                            webView.loadUrl("javascript:" + JSResponse);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:" + JSResponse);
                        }
                    });

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The asset stream and the buffer are both closed here whether reading
                    // succeeded or not.
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (fromFile != null) {
                            fromFile.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadUrl(loginUrl);
    }

    @Override
    protected void onErrorReload() {
        // Starts the login activity again in place of reloading the page.
        CordovaLoginActivity.startLoginActivity(getActivity());
    }
}
