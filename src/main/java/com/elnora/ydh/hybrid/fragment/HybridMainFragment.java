/*
 * Hosts the Cordova web view for HybridMainActivity, loading the URL the activity supplies and
 * reading its title, color and visibility settings from it. When a new intent arrives for an
 * app/index.html page, it makes sure the web view's cookie store holds a ydh_instance cookie built
 * from the saved user account, then reloads the page. Load errors restart the activity with the
 * same settings, and back presses close the page through the activity.
 */
package com.elnora.ydh.hybrid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import androidx.fragment.app.FragmentActivity;

import com.elnora.ydh.agents.data.bean.UserAccountVo;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.elnora.ydh.hybrid.activity.HybridMainActivity;

public class HybridMainFragment extends BaseCordovaFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dereferences appView from the base class, so it must already be set up when onCreateView
        // runs; the view returned is the Cordova web view itself rather than an inflated layout.
        loadUrl(getUrl());
        return appView.getView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The URL is read after the superclass has handled the intent, so whatever the host
        // activity reports at that point is what gets checked and reloaded.
        String redirectUrl = getUrl();
        if (!TextUtils.isEmpty(redirectUrl) && redirectUrl.contains("app/index.html")){
            CookieManager cookieManager = CookieManager.getInstance();
            String cookieindex = cookieManager.getCookie(redirectUrl);
            Log.d("BaseCordovaFragment", "loadUrl: cookieindex:" + cookieindex);
            // Three outcomes: cookies present without ydh_instance get it added, no cookies at all
            // get it added, and cookies that already contain the text ydh_instance anywhere are
            // left alone; the check is a substring match, not a cookie-name match.
            if (!TextUtils.isEmpty(cookieindex) && !cookieindex.contains("ydh_instance")){
                Log.d("BaseCordovaFragment", "onCreateView: cooki  e----------");

                // The account is read from shared preferences under the key userAccountInfo;
                // nothing is written when it is missing or its dbid is empty.
                UserAccountVo userAccountVo = SharedPrefUtils.getInstance(getContext()).getObject("userAccountInfo", UserAccountVo.class);
                if (userAccountVo != null) {
                    String dbid = userAccountVo.getDbid();
                    long maxAge = userAccountVo.getExpiresIn();
                    if (!TextUtils.isEmpty(dbid)) {
                        // The split pieces are only logged; they play no part in deciding whether
                        // the cookie is set.
                        String[] split = cookieindex.split(";");
                        for (String s : split) {
                            Log.d("BaseCordovaFragment", "onCreateView: cookie  --------s:" + s);
                        }
                        // Builds the cookie from dbid and expiresIn, e.g. dbid abc and expiresIn
                        // 3600 give ydh_instance=abc; Path=/; Max-Age=3600 plus the fixed domain,
                        // so the cookie lapses after expiresIn seconds.
                        cookieManager.setCookie(".webapp.example", "ydh_instance=" + dbid
                                + "; Path=/; Max-Age=" + maxAge + "; Domain=.webapp.example");
                    }
                }
            }else if (TextUtils.isEmpty(cookieindex)){
                Log.d("BaseCordovaFragment", "onCreateView: cookie  ============");

                UserAccountVo userAccountVo = SharedPrefUtils.getInstance(getContext()).getObject("userAccountInfo", UserAccountVo.class);
                if (userAccountVo != null) {
                    String dbid = userAccountVo.getDbid();
                    long maxAge = userAccountVo.getExpiresIn();
                    if (!TextUtils.isEmpty(dbid)) {
                        cookieManager.setCookie(".webapp.example", "ydh_instance=" + dbid
                                + "; Path=/; Max-Age=" + maxAge + "; Domain=.webapp.example");
                    }
                }
            }
        }
        // Runs whether or not a cookie was set, so a URL without app/index.html is simply
        // reloaded.
        loadUrl(redirectUrl);
    }

    public String getUrl() {
        // Casts the host, so this fragment must live in a HybridMainActivity; another host throws
        // ClassCastException and a detached fragment, with getActivity() null, throws
        // NullPointerException. The three getters below share this rule.
        return ((HybridMainActivity) getActivity()).getUrl();
    }

    public String getBackTitle() {
        return ((HybridMainActivity) getActivity()).getBackTitle();
    }

    public String getColor() {
        return ((HybridMainActivity) getActivity()).getColor();
    }

    public boolean getVisible() {
        return ((HybridMainActivity) getActivity()).getVisible();
    }

    /**
     * 加载错误重新刷新页面
     */
    @Override
    protected void onErrorReload() {
        // Starts a fresh HybridMainActivity with the same URL, title, color and visibility instead
        // of reloading this web view in place.
        HybridMainActivity.startLoadUrlActivity(getActivity(), getUrl(), getBackTitle(),getColor(),getVisible());
    }

    @Override
    protected boolean onBackPress() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof HybridMainActivity){
            HybridMainActivity hybridMainActivity = (HybridMainActivity) activity;
            // Returning true marks the back press as handled, so the base class's own back
            // handling is skipped whenever the host is a HybridMainActivity.
            hybridMainActivity.finishPage();
            return true;
        }else {
            return super.onBackPress();
        }
    }

}
