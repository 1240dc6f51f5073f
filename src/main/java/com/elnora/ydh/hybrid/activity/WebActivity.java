/*
 * Opens a URL in an in-app WebView under a configurable title bar. start packs the url, title,
 * colour, visibility and height into the intent, and initView reads them back by the same keys, so
 * the two must keep matching. Back presses step back through the page history first and close the
 * screen only when there is no history left.
 */
package com.elnora.ydh.hybrid.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.base.BaseSimpleActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Plain web view screen for pages opened outside Cordova: an optional title bar in the given
 * colour (its height in dp when above 0) whose back text closes the screen, and the page below.
 */
public class WebActivity extends BaseSimpleActivity {
    private WebView webView;

    public static void start(Activity activity, String url, String title, String background, Boolean visible, int titleBarHeight) {
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("background", background);
        intent.putExtra("visible", visible);
        intent.putExtra("titleBarHeight", titleBarHeight);
        activity.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        View titleBar = findViewById(R.id.webTitleBar);
        titleBar.setVisibility(intent.getBooleanExtra("visible", false) ? View.VISIBLE : View.GONE);
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so background
        // must be a colour string such as "#FF3366".
        titleBar.setBackgroundColor(Color.parseColor(intent.getStringExtra("background")));
        int titleBarHeight = intent.getIntExtra("titleBarHeight", 0);
        if (titleBarHeight > 0) {
            // The height extra is in dp and is converted with the screen density; for example, 44
            // at density 3.0 gives 132 px. A value of 0 or less keeps the layout's own height.
            titleBar.getLayoutParams().height = (int) (titleBarHeight * getResources().getDisplayMetrics().density);
        }
        TextView tvBack = findViewById(R.id.webBack);
        tvBack.setText(intent.getStringExtra("title"));
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen at once, without stepping back through the page history as the
                // system back key does.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
