/*
 * Screen that shows an about page in a WebView. initViews sets up the action bar, enables
 * JavaScript and the app cache, and turns on cache-first loading. It then appends the running
 * app's version name to the page address and loads it. The inner WebViewClient only writes debug
 * logs for page start, load errors and page finish, then defers to the default WebViewClient
 * behaviour.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;

public class AboutYDHActivity extends IrBaseActivity {
	private WebView webView;

	/**
	 * Starts this screen from the given activity with an explicit intent and no extras.
	 */
	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, AboutYDHActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.about_ydh_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();

		webView = (WebView) findViewByIdExist(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setAppCacheEnabled(true);
		// LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even a stale one, and
		// goes to the network only otherwise.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setJavaScriptEnabled(true);
		String url = "http://res.app.example/app/about_android.html?lang=zh_CN&t=intro_currentversion&version=3&versionName="
				+ AndroidUtils.getCurrentAppVersionName(getActivity());
		debug("loadUrl=" + url);
		webView.loadUrl(url);
		webView.setWebViewClient(new MyWebViewClient());
	}

	/**
	 * Shows an up arrow in place of the app icon, with a fixed title.
	 */
	private void initViewTitleBar() {
		ActionBar bar = getSupportActionBar();
		bar.setTitle("关于易订货");
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayHomeAsUpEnabled(true);
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			debug("onPageStarted");
			debug("view=" + view);
			debug("url=" + url);
			debug("favicon=" + favicon);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			debug("onPageStarted");
			debug("view=" + view);
			debug("errorCode=" + errorCode);
			debug("description=" + description);
			debug("failingUrl=" + failingUrl);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			debug("onPageFinished");
			debug("view=" + view);
			debug("url=" + url);
			super.onPageFinished(view, url);
		}

	}

}
