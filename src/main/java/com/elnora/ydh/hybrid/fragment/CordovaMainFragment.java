/*
 * Shows the app's main web page, whose URL comes from the hosting CordovaMainActivity. Before the
 * first load it puts a ydh_instance cookie, built from the account saved in shared preferences,
 * into the WebView cookie store when that cookie is absent. Long-pressing an image opens a save
 * dialog, and the file is saved once storage permission is granted. Back presses go to the
 * activity's closeWindow first. Page completion is reported to a static listener set by
 * newInstance, so the latest call to newInstance wins for every instance.
 */
package com.elnora.ydh.hybrid.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.elnora.ydh.agents.data.bean.UserAccountVo;
import com.elnora.ydh.agents.ui.activity.CordovaMainActivity;
import com.elnora.ydh.agents.ui.dialog.SaveImageDialog;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.elnora.ydh.hybrid.PermissionActivity;
import com.elnora.ydh.hybrid.utils.PermissionCheckListener;
import com.elnora.ydh.hybrid.utils.PermissionCheckUtils;
import com.elnora.ydh.hybrid.utils.SaveBitmapUtil;

import java.util.List;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class CordovaMainFragment extends BaseCordovaFragment implements View.OnLongClickListener, SaveImageDialog.OnSaveImageListener {

    private CordovaMainActivity activity;
    private View view;
    private SaveImageDialog sexDialog;
    //loading页面回调
    private static OnLoadingListener listener;


    public CordovaMainFragment() {
        super();
    }

    /**
     * The listener is kept in a static field, not in the arguments bundle, so it does not survive
     * process recreation and is replaced by each later call.
     */
    public static CordovaMainFragment newInstance(OnLoadingListener lis) {
        Bundle args = new Bundle();
        CordovaMainFragment fragment = new CordovaMainFragment();
        fragment.setArguments(args);
        listener = lis;
        return fragment;
    }

    public View getWebView() {
        return appView.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        String mainUrl = getUrl();
        Log.d(TAG, "onCreateView: mainUrl:" + mainUrl);
        // Cookies are checked only for a URL containing app/index.html. A cookie string that
        // already holds ydh_instance is left alone; an existing string without it, or an empty
        // one, gets the cookie written.
        if (!TextUtils.isEmpty(mainUrl) && mainUrl.contains("app/index.html")) {
            CookieManager cookieManager = CookieManager.getInstance();
            String cookie = cookieManager.getCookie(mainUrl);
            if (!TextUtils.isEmpty(cookie) && !cookie.contains("ydh_instance")) {
                Log.d(TAG, "onCreateView: cookie  --------");
                UserAccountVo userAccountVo = SharedPrefUtils.getInstance(getContext()).getObject("userAccountInfo", UserAccountVo.class);
                if (userAccountVo != null) {
                    String ydh_instance = userAccountVo.getDbid();
                    long maxAge = userAccountVo.getExpiresIn();
                    if (!TextUtils.isEmpty(ydh_instance)) {
                        String[] cookies = cookie.split(";");
                        for (String s : cookies) {
                            Log.d(TAG, "onCreateView: cookie  --------s:" + s);
                        }
                        // Max-Age comes from the account's expiresIn and Domain covers the
                        // subdomains. For example dbid "42" and expiresIn 7200 give
                        // "ydh_instance=42; Path=/; Max-Age=7200; Domain=.orders.example". The
                        // split loop above only logs the parts.
                        cookieManager.setCookie(".orders.example", "ydh_instance=" + ydh_instance + "; Path=/; Max-Age=" + maxAge + "; Domain=.orders.example");
                    }
                }
            } else {
                if (TextUtils.isEmpty(cookie)) {
                    Log.d(TAG, "onCreateView: cookie  ============");

                    UserAccountVo userAccountVo = SharedPrefUtils.getInstance(getContext()).getObject("userAccountInfo", UserAccountVo.class);
                    if (userAccountVo != null) {
                        String ydh_instance = userAccountVo.getDbid();
                        long maxAge = userAccountVo.getExpiresIn();
                        if (!TextUtils.isEmpty(ydh_instance)) {
                            cookieManager.setCookie(".orders.example", "ydh_instance=" + ydh_instance + "; Path=/; Max-Age=" + maxAge + "; Domain=.orders.example");
                        }
                    }
                }
            }
        }
        // The cache interceptor is called just before the new load. The view is taken from appView
        // after loadUrl, and the long-press handler is set on it.
        WebViewCacheInterceptorInst.getInstance().cancelCalls();
        loadUrl(mainUrl);
        view = appView.getView();
        view.setOnLongClickListener(this);
        return view;
    }

    /**
     * Does nothing until onCreateView has set view.
     */
    public void requestWebFocus() {
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }

    @Override
    protected void onPageFinished() {
        if (null != listener) {
            listener.onLoadingFinish();
        }
    }

    /**
     * Requires the fragment to be attached to a CordovaMainActivity; with no activity or a
     * different type, the cast or the call fails.
     */
    public String getUrl() {
        CordovaMainActivity activity = (CordovaMainActivity) getActivity();
        return activity.getUrl();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents and load errors both reload whatever URL the activity reports now, so a
        // changed URL is picked up.
        loadUrl(getUrl());
    }

    @Override
    protected void onErrorReload() {
        loadUrl(getUrl());
    }


    @Override
    public boolean onLongClick(View v) {
        if (v instanceof WebView) {
            WebView.HitTestResult result = ((WebView) v).getHitTestResult();
            // Only plain images and images inside links open the dialog; returning true consumes
            // the long press, so no other long-press handling runs.
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                //保存图片
                if (sexDialog == null) {
                    sexDialog = new SaveImageDialog(v.getContext());
                    sexDialog.setOnSexSelectListener(this);
                }
                sexDialog.show();
                return true;
            }
        }
        return false;
    }

    @Override
    public void saveImage() {
        if (null != view) {
            // The host activity must be a PermissionActivity. Denial does nothing.
            PermissionCheckUtils.checkStoragePermissions((PermissionActivity) getActivity(), new PermissionCheckListener() {
                @Override
                public void onSucceed(int requestCode, List<String> grantedPermissions) {
                    // The hit test is read again when permission comes back, so it reflects the
                    // web view's last hit, not the one saved at the long press.
                    String pictureUrl = ((WebView) view).getHitTestResult().getExtra();
                    String[] s1 = pictureUrl.split("/");
                    String pictureName = s1[s1.length - 1];
                    SaveBitmapUtil.getInstance(view.getContext()).saveImageFile(view.getContext(), pictureUrl, pictureName);
                }

                @Override
                public void onFailed(int requestCode, List<String> deniedPermissions) {
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CordovaMainActivity) {
            activity = (CordovaMainActivity) context;
        }
    }

    @Override
    protected boolean onBackPress() {
        // When the activity closes one of its windows the back press is consumed; otherwise the
        // base result, false, lets the key through.
        if (activity != null && activity.closeWindow()) {
            return true;
        }

        return super.onBackPress();
    }

    public interface OnLoadingListener {
        void onLoadingFinish();
    }
}
