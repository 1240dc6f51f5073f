/*
 * Answers the web page's device queries. execute sends each action name to a handler that builds a
 * JSON reply and sends it through the callback, or sends an error message when the handler throws.
 * The network type comes from the ConnectivityManager fetched in initialize, and the app version
 * and platform come from AndroidUtils and Build. Location is asynchronous: after a permission
 * check, the callback is handed to the hosting CordovaMainActivity, which replies later. getUuid
 * replies with a uuid field set to an empty string.
 */
package com.elnora.ydh.hybrid.plugins;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.elnora.ydh.agents.ui.activity.CordovaMainActivity;
import com.elnora.ydh.agents.utils.simple.AndroidUtils;
import com.elnora.ydh.agents.utils.simple.ToastUtils;
import com.elnora.ydh.hybrid.PermissionActivity;
import com.elnora.ydh.hybrid.utils.PermissionCheckListener;
import com.elnora.ydh.hybrid.utils.PermissionCheckUtils;
import com.elnora.ydh.hybrid.utils.SystemPermissionUtil;

import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 获取手机相关的信息
 */
public class DevicePlugin extends CordovaPlugin {

    private static final String TAG = "DevicePlugin";

    /**
     * Compared exactly against Build.MANUFACTURER in isAppleDevice; the two platform strings are
     * the only values getPlatform returns.
     */
    private static final String APPLE_DEVICE = "Apple";
    private static final String ANDROID_PLATFORM = "Android";
    private static final String IOS_PLATFORM = "IOS";

    private Context context;
    /**
     * Fetched once in initialize. executeGetNetworkType depends on initialize having run, which
     * Cordova does before any execute call.
     */
    private ConnectivityManager cm;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        Activity activity = cordova.getActivity();
        this.context = activity.getApplicationContext();
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Dispatches by exact action name. jumpAppPermissions hands the host activity to
     * SystemPermissionUtil.goToSetting and returns true without sending any result to the
     * callback. Unknown names get an error and false.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("getUuid".equals(action)) {//设备唯一序号
            return executeGetUuid(args, callbackContext);
        } else if ("showToast".equals(action)) {//弹框
            return executeShowToast(args, callbackContext);
        } else if ("getNetworkType".equals(action)) {//获取网络类型
            return executeGetNetworkType(args, callbackContext);
        } else if ("getAppVersion".equals(action)) {//获取app版本
            return executeGetAppVersion(args, callbackContext);
        } else if ("acquireLocation".equals(action)) {//获取地理位置
            return executeGetLocation(args, callbackContext);
        } else if ("jumpAppPermissions".equals(action)) {//跳转app权限设置页面
            SystemPermissionUtil.goToSetting(getActivity());
            return true;
        } else {
            callbackContext.error("发生异常，请检查API使用是否正确");
            return false;
        }
    }

    /**
     * 获取地理位置
     *
     * @return
     */
    private boolean executeGetLocation(final JSONArray args, final CallbackContext callbackContext) {
        new CordovaArgs(args);
        // Returns true right away, and the reply comes later. The host activity is cast to
        // PermissionActivity for the check. On grant, a CordovaMainActivity host receives the
        // callback through setLocationCallback before getLocation is called. On denial the page
        // gets 定位异常.
        PermissionCheckUtils.checkLocationPermissions((PermissionActivity) cordova.getActivity(), new PermissionCheckListener() {
            @Override
            public void onSucceed(int requestCode, List<String> permissions) {
                try {
                    Activity activity = cordova.getActivity();
                    if (activity instanceof CordovaMainActivity) {
                        ((CordovaMainActivity) activity).setLocationCallback(callbackContext);
                        ((CordovaMainActivity) activity).getLocation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "executeEvokeKeyboard: 定位异常:");
                    callbackContext.error("定位异常");
                }
            }

            @Override
            public void onFailed(int requestCode, List<String> permissions) {
                callbackContext.error("定位异常");
            }
        });
        return true;
    }

    /**
     * 获取app版本
     *
     * @param args
     * @param callbackContext
     * @return
     */
    private boolean executeGetAppVersion(JSONArray args, CallbackContext callbackContext) {
        try {
            // versionCode is sent as a string, so code 12 becomes "12". It goes next to
            // versionName and the platform from getPlatform.
            int versionCode = AndroidUtils.getCurrentAppVersionCode(context);
            String versionName = AndroidUtils.getCurrentAppVersionName(context);
            String platform = getPlatform();
            JSONObject result = new JSONObject();
            result.put("platform", platform);
            result.put("versionCode", String.valueOf(versionCode));
            result.put("versionName", versionName);
            callbackContext.success(result);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("跳转app版本异常");
            return false;
        }
    }

    /**
     * 获取网络类型
     *
     * @param args
     * @param callbackContext
     * @return
     */
    private boolean executeGetNetworkType(JSONArray args, CallbackContext callbackContext) {
        try {
            String netType = "";
            // getActiveNetworkInfo returns null when no network is active, which is reported as
            // "none". Wi-Fi reports "wifi". For mobile networks the subtype picks the generation:
            // NETWORK_TYPE_HSPA gives "3g" and NETWORK_TYPE_LTE gives "4g". Any other connection
            // type, or a mobile subtype missing from these lists, leaves netType at its initial
            // value.
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                netType = "none";//没有网络
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = "wifi";//wifi
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subtype = info.getSubtype();
                if (subtype == TelephonyManager.NETWORK_TYPE_CDMA
                        || subtype == TelephonyManager.NETWORK_TYPE_GPRS
                        || subtype == TelephonyManager.NETWORK_TYPE_EDGE
                        || subtype == TelephonyManager.NETWORK_TYPE_1xRTT
                        || subtype == TelephonyManager.NETWORK_TYPE_GSM
                        || subtype == TelephonyManager.NETWORK_TYPE_IDEN) {    //电信的2g和移动、联通的2g
                    netType = "2g";
                } else if (subtype == TelephonyManager.NETWORK_TYPE_UMTS
                        || subtype == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || subtype == TelephonyManager.NETWORK_TYPE_HSDPA
                        || subtype == TelephonyManager.NETWORK_TYPE_HSUPA
                        || subtype == TelephonyManager.NETWORK_TYPE_HSPA
                        || subtype == TelephonyManager.NETWORK_TYPE_HSPAP
                        || subtype == TelephonyManager.NETWORK_TYPE_TD_SCDMA
                        || subtype == TelephonyManager.NETWORK_TYPE_EHRPD
                        || subtype == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || subtype == TelephonyManager.NETWORK_TYPE_EVDO_B) {    //联通的3g、电信的3g、移动的3g
                    netType = "3g";
                } else if (subtype == TelephonyManager.NETWORK_TYPE_LTE) { // LTE是3g到4g的过渡, 是3.9G的全球标准
                    netType = "4g";
                } else if (subtype == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                    netType = "unknown";
                }
            }
            // The reply wraps the label in a single key, for example {"result":"wifi"}.
            JSONObject result = new JSONObject();
            result.put("result", netType);
            callbackContext.success(result);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("获取网络类型异常");
            return false;
        }
    }

    /**
     * 弹框
     *
     * @param args
     * @param callbackContext
     * @return
     */
    private boolean executeShowToast(JSONArray args, CallbackContext callbackContext) {
        try {
            // A missing first object or a missing text key makes these getters throw, so the page
            // gets 获取弹框发生异常 and no toast is shown.
            final CordovaArgs cordovaArgs = new CordovaArgs(args);
            String text = cordovaArgs.getJSONObject(0).getString("text");
            ToastUtils.showShortToast(text);
            callbackContext.success();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("获取弹框发生异常");
            return false;
        }
    }

    protected static final int RC_PHONE_STATE = 125;

    /**
     * 获取设备唯一序号
     *
     * @return 设备唯一序号
     */
    @AfterPermissionGranted(RC_PHONE_STATE)
    private boolean executeGetUuid(JSONArray args, CallbackContext callbackContext) {
        // Replies with {"uuid":""}; no device identifier is read.
        try {
            JSONObject result = new JSONObject();
            result.put("uuid", "");
            callbackContext.success(result);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("获取设备唯一序号异常");
            return false;
        }
    }

    /**
     * 是否是苹果设备
     *
     * @return 苹果设备true，安卓设备false
     */
    public boolean isAppleDevice() {
        // An exact, case-sensitive comparison, so only a manufacturer string of exactly "Apple"
        // counts.
        return Build.MANUFACTURER.equals(APPLE_DEVICE);
    }

    /**
     * 获取手机平台
     *
     * @return 手机平台
     */
    public String getPlatform() {
        // Returns "IOS" when isAppleDevice holds and "Android" for every other manufacturer.
        return isAppleDevice() ? IOS_PLATFORM : ANDROID_PLATFORM;
    }

    /**
     * Looked up from cordova on each call; execute uses it to pass the current host activity to
     * SystemPermissionUtil.
     */
    public Activity getActivity() {
        return cordova.getActivity();
    }
}
