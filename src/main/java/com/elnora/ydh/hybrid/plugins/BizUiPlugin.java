/*
 * Handles the web page's requests for native navigation: execute maps each action name to a
 * private handler that reads the JSON arguments and then starts, restarts or finishes an Android
 * activity, most of them on the UI thread. Every handler except openPage answers its call at once.
 * openPage keeps its callback in a static field, and finishPage later answers it with an isDestroy
 * flag, so an openPage and a later finishPage form a pair. Login state is read and cleared through
 * UserDataManager, using the application context kept from initialize.
 */
package com.elnora.ydh.hybrid.plugins;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elnora.ydh.agents.data.event.FinishActivityEvent;
import com.elnora.ydh.agents.ui.activity.BluePrintConnectActivity;
import com.elnora.ydh.agents.ui.activity.CordovaLoginActivity;
import com.elnora.ydh.agents.ui.activity.CordovaMainActivity;
import com.elnora.ydh.agents.ui.activity.gesturepassword.PasswordLockSetActivity;
import com.elnora.ydh.agents.utils.event.BusFactory;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.elnora.ydh.agents.utils.simple.StringUtils;
import com.elnora.ydh.hybrid.activity.HybridMainActivity;
import com.elnora.ydh.hybrid.activity.WebActivity;
import com.elnora.ydh.hybrid.impl.GesturePasswordResultInterface;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理与原生ui相关的操作
 */
public class BizUiPlugin extends CordovaPlugin {

    private static final String TAG = "BizUiPlugin";

    /**
     * Application context taken in initialize, so it is not tied to the lifetime of any one
     * activity; the UI-thread runnables pass it to UserDataManager and SharedPrefUtils.
     */
    private Context context;

    /**
     * Callback of the latest openPage call. It is static so that finishPage on any plugin instance
     * can answer it. Only one is held: a second openPage before a finishPage overwrites the first,
     * which is then no longer reachable from this field.
     */
    private static CallbackContext openPageCallback;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        // cordova.getActivity() is the activity hosting the web view; only its application context
        // is kept.
        this.context = cordova.getActivity().getApplicationContext();
    }

    /**
     * Dispatches by exact, case-sensitive action name. An unknown name sends an error to the page
     * and returns false, which Cordova treats as an invalid action.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("openBluetoothSetting".equals(action)) {//打开蓝牙配置页面
            return executeOpenBluetoothSetting(args, callbackContext);
        } else if ("openMainActivity".equals(action)) {//打开主应用
            return executeOpenMainActivity(args, callbackContext);
        } else if ("openLoginActivity".equals(action)) {//打开登录界面
            return executeOpenLoginActivity(args, callbackContext);
        } else if ("finishPage".equals(action)) {//关闭界面
            return executeFinishPage(args, callbackContext);
        } else if ("openPage".equals(action)) {//打开新界面
            return executeOpenPage(args, callbackContext);
        } else if ("openSetGesturesPassword".equals(action)) {//打开设置手势密码界面
            return executeOpenSetGesturesPassword(args, callbackContext);
        } else if ("onErrorReload".equals(action)) {//重新加载界面
            return executeReload(args, callbackContext);
        } else {
            callbackContext.error("发生异常，请检查API使用是否正确");
            return false;
        }
    }

    /**
     * Reopens the page the current activity shows. A CordovaMainActivity is restarted with its own
     * URL, and a HybridMainActivity with its URL, back title, color and visibility flag. Any other
     * activity type is left alone. Success is sent without waiting for the runnable, so the page
     * hears success in that case too.
     */
    private boolean executeReload(JSONArray args, final CallbackContext callbackContext) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity instanceof CordovaMainActivity) {
                        CordovaMainActivity.toHere(BizUiPlugin.this.getActivity(), ((CordovaMainActivity) activity).getUrl(), null, false);
                    } else if (activity instanceof HybridMainActivity) {
                        HybridMainActivity hybridActivity = (HybridMainActivity) activity;
                        HybridMainActivity.startLoadUrlActivity(BizUiPlugin.this.getActivity(), hybridActivity.getUrl(), hybridActivity.getBackTitle(), hybridActivity.getColor(), hybridActivity.getVisible());
                    }
                }
            });
            callbackContext.success();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("设置手势密码异常");
            return false;
        }
    }

    /**
     * Queues PasswordLockSetActivity for a result and hands the callback to the hosting activity.
     * The host must implement GesturePasswordResultInterface; if it does not, the cast throws and
     * the catch sends an error.
     */
    private boolean executeOpenSetGesturesPassword(JSONArray args, final CallbackContext callbackContext) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PasswordLockSetActivity.toHereForResult(getActivity());
                }
            });

            GesturePasswordResultInterface impl = (GesturePasswordResultInterface) getActivity();
            impl.onCallback(callbackContext);

            callbackContext.success();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("设置手势密码异常");
            return false;
        }
    }

    /**
     * 跳转新的界面
     *
     * @param args
     * @param callbackContext
     */
    private boolean executeOpenPage(JSONArray args, CallbackContext callbackContext) {
        // The callback is stored before any parsing, so even a call that fails below replaces the
        // previous pending callback. No success is sent from this method; the page hears back only
        // through finishPage.
        BizUiPlugin.openPageCallback = callbackContext;
        try {
            CordovaArgs cordovaArgs = new CordovaArgs(args);
            // These defaults stand in for each key that the first argument object lacks. For
            // example, {"url":"a.html"} opens a.html with the default title, color #eb5447,
            // visible false and titleBarHeight 0.
            String url = "";
            String title = "示例商城";
            String background = "#eb5447";
            boolean visible = false;
            boolean isJiSuJie = false;
            int titleBarHeight = 0;
            // getJSONObject(0) throws if there is no first argument or it is not an object, so
            // such calls end in the catch with 跳转新页面异常.
            boolean hasUrl = cordovaArgs.getJSONObject(0).has("url");
            boolean hasTitle = cordovaArgs.getJSONObject(0).has("title");
            boolean hasVisible = cordovaArgs.getJSONObject(0).has("visible");
            boolean hasBackground = cordovaArgs.getJSONObject(0).has("background");
            boolean hasIsJiSuJie = cordovaArgs.getJSONObject(0).has("isJiSuJie");
            boolean hasTitleBarHeight = cordovaArgs.getJSONObject(0).has("titleBarHeight");
            if (hasUrl) {
                url = cordovaArgs.getJSONObject(0).getString("url");
            }
            if (hasTitle) {
                title = cordovaArgs.getJSONObject(0).getString("title");
            }
            if (hasBackground) {
                background = cordovaArgs.getJSONObject(0).getString("background");
            }
            if (hasVisible) {
                visible = cordovaArgs.getJSONObject(0).getBoolean("visible");
            }
            if (hasIsJiSuJie) {
                isJiSuJie = cordovaArgs.getJSONObject(0).getBoolean("isJiSuJie");
            }
            if (hasTitleBarHeight) {
                titleBarHeight = cordovaArgs.getJSONObject(0).getInt("titleBarHeight");
            }

            Log.d(TAG, "executeOpenPage   executeSetAccountData: isJiSuJie:" + isJiSuJie + ",background:" +
                    "" + background + ",hasVisible:" + hasVisible + ",titleBarHeight:" + titleBarHeight + ",url:" + url);

            // When isJiSuJie is true, the page goes to WebActivity with a fixed title and
            // Boolean.TRUE, and the title and visible values from the page are ignored. Otherwise
            // this plugin is first registered with HybridMainActivity through setCallBack, and
            // then the page is loaded there.
            if (isJiSuJie) {
                WebActivity.start(getActivity(), url, "极速借", background, Boolean.TRUE, titleBarHeight);
            } else {
                HybridMainActivity.setCallBack(this);
                HybridMainActivity.startLoadUrlActivity(getActivity(), url, title, background, visible);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("跳转新页面异常");
            return false;
        }
    }

    /**
     * 关闭界面
     *
     * @param args
     * @param callbackContext
     */
    private boolean executeFinishPage(JSONArray args, CallbackContext callbackContext) {
        // Finishes the current activity only when it is a HybridMainActivity, then answers the
        // pending openPage callback. The callbackContext of this call gets nothing on success,
        // only an error if something throws.
        try {
            Activity activity = getActivity();
            if (activity != null && activity instanceof HybridMainActivity) {
                ((HybridMainActivity) activity).finish();
            }
            finishPage();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("关闭界面异常");
            return false;
        }
    }

    /**
     * Sends {"isDestroy":true} to the pending openPage callback and clears the field, so a second
     * call does nothing. With no pending callback this is a no-op, and a JSONException from put is
     * only printed.
     */
    public void finishPage() {
        try {
            if (openPageCallback != null) {
                JSONObject result = new JSONObject();
                result.put("isDestroy", true);
                openPageCallback.success(result);
                openPageCallback = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转登录界面
     *
     * @param args
     * @param callbackContext
     */
    private boolean executeOpenLoginActivity(JSONArray args, final CallbackContext callbackContext) {
        // On the UI thread, a signed-in user is logged out by clearing push data and then the
        // current user. Then the login screen is started and the current activity is finished.
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (UserDataManager.getInstance(context).isLogin()){
                        UserDataManager.getInstance(context).clearPush();
                        UserDataManager.getInstance(context).clearCurrentUser();
                    }
                    CordovaLoginActivity.startLoginActivity(getActivity());
                    getActivity().finish();
                }
            });
            callbackContext.success();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("打开登录界面异常");
            return false;
        }
    }

    /**
     * 跳转主应用
     *
     * @param args
     * @param callbackContext
     */
    private boolean executeOpenMainActivity(JSONArray args, final CallbackContext callbackContext) {
        try {
            // A missing url key makes getString throw, which ends in the catch.
            // StringUtils.isSpace below rejects a url it flags, before anything is scheduled.
            final CordovaArgs cordovaArgs = new CordovaArgs(args);
            final String url = cordovaArgs.getJSONObject(0).getString("url");
            if (!cordovaArgs.getJSONObject(0).has("url") || StringUtils.isSpace(url)) {
                callbackContext.error("加载的url不能为空");
                return false;
            }
            // The url local is final so the anonymous runnable can capture it. Inside the
            // runnable, a FinishActivityEvent goes out on the event bus first, then a signed-in
            // user is logged out, then the URL is saved under appMainUrl and the in-main flag is
            // set. Only after that does CordovaMainActivity start with the URL.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //发送关闭界面的通知
                    BusFactory.getEventBus().post(new FinishActivityEvent());

                    boolean isLogin = UserDataManager.getInstance(context).isLogin();
                    Log.d(TAG, "executeSetAccountData: executeOpenMainActivity:" + isLogin);
                    Log.d(TAG, "executeSetAccountData: url:" + url);
                    //如果已经登录，则先退出登录，然后跳转主页面
                    if (isLogin) {
                        UserDataManager.getInstance(context).clearPush();
                        UserDataManager.getInstance(context).clearCurrentUser();
                    }
                    SharedPrefUtils.getInstance(context).putString("appMainUrl", url);
                    UserDataManager.getInstance(context).setInMain(true);
                    CordovaMainActivity.toHere(getActivity(), url, null, true);
                }
            });
            callbackContext.success();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("打开示例商城app异常");
            return false;
        }
    }

    /**
     * 打开蓝牙配置界面
     *
     * @param args
     * @param callbackContext
     * @return
     */
    private boolean executeOpenBluetoothSetting(JSONArray args, final CallbackContext callbackContext) {
        // Only schedules the Bluetooth printer connection screen; success means the launch was
        // queued, not that a printer was connected.
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BluePrintConnectActivity.start(getActivity());
                }
            });
            callbackContext.success();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("打开蓝牙设置界面异常");
            return false;
        }
    }

    /**
     * Fetched from cordova on each call instead of being cached, so handlers and runnables get
     * whichever activity hosts the web view at that moment.
     */
    public Activity getActivity() {
        return cordova.getActivity();
    }
}
