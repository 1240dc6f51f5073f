/*
 * Shows a web registration page inside a WebView. onCreateView binds the webView field with
 * ButterKnife, and onDestroyView unbinds it. initViews turns on JavaScript and wide-viewport,
 * overview-mode layout, loads a fixed registration URL and installs MyWebViewClient. The client
 * returns true for every link, so the WebView never follows a clicked link itself. Only tel: links
 * do anything, opening through ACTION_VIEW. When a page finishes loading, a URL ending in
 * #backToApp closes the screen and one ending in #goToTrial opens ExperienceExplainActivity first.
 * Any other page gets a JavaScript call THISPAGE.setAI('android').
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elnora.ydh.agents.ExperienceExplainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;

public class RegisterFragment extends BaseFragment {
	@InjectView(R.id.webView)
	WebView webView;

	@Override
	public int getLayoutId() {
	    return R.layout.register_fragment;
	}

	
	 @Override  
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	            Bundle savedInstanceState) {  
	        View rootView = super.onCreateView(inflater, container,
	                savedInstanceState);
	        // Binding runs on the root view returned by the base class, so the layout must contain
	        // R.id.webView.
	        ButterKnife.inject(this, rootView);  
	  
	        return rootView;  
	    }  
	  
	    @Override  
	    public void onDestroyView() {  
	        super.onDestroyView();  
	        // Unbinding after the view is destroyed sets webView back to null.
	        ButterKnife.reset(this);  
	    } 
	
	@Override
	public void initViews() {
		super.initViews();
		WebSettings settings = webView.getSettings();  
		settings.setAppCacheEnabled(false);
		settings.setJavaScriptEnabled(true);  
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		String url = "https://sso.ordering.example/mobile/register.jsp";

		webView.loadUrl(url);
		webView.setWebViewClient(new MyWebViewClient());
	}
	
	class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			debug("onPageStarted");
			debug("view=" + view);
			debug("url=" + url);
			debug("favicon=" + favicon);
			super.onPageStarted(view, url, favicon);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			debug("shouldOverrideUrlLoading");
			// A tel: link is handed to whatever app handles ACTION_VIEW for that URI; no other URL
			// scheme is acted on.
			if (url.startsWith("tel:")) {
				debug("是电话号码");
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				startActivity(intent);
			}
			// Returning true for every URL stops the WebView from loading it, including ordinary
			// http links.
			return true;
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			debug("onPageStarted");
			debug("view=" + view);
			debug("errorCode=" + errorCode);
			debug("description=" + description);
			debug("failingUrl=" + failingUrl);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			try {
				debug("onPageFinished");
				debug("view=" + view);
				debug("url=" + url);
				// The pattern matches any URL ending in #backToApp, whatever comes before it.
				if (url.matches("^.*#backToApp$")) {
					debug("返回到APP");
					finish();
				} else if (url.matches("^.*#goToTrial$")) {
					debug("跳转到体验界面");
					ExperienceExplainActivity.start(getActivity(), 1);
					finish();
				} else {
					// Runs on every page that has neither ending, so each loaded page must define
					// THISPAGE for the call to succeed.
					webView.loadUrl("javascript:THISPAGE.setAI('android');");
					super.onPageFinished(view, url);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
}
