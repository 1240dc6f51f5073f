/*
 * Registers the device's push identifiers with the backend and answers device-brand questions.
 * bindToken gathers the login expiry from UserDataManager, the OS version, the model with spaces
 * removed and the device brand. It builds the binding URL through HttpConstants with the current
 * access token and issues a GET through HttpUtil, whose outcome is only logged. isTest derives an
 * environment flag from the PUSH_APPID manifest meta-data, and the remaining helpers read the
 * Huawei services version, the EMUI API level and Build.BRAND, falling back to 0 or false.
 */
package com.elnora.ydh.agents.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.elnora.ydh.agents.app.AppApplication;
import com.elnora.ydh.agents.data.bean.MsgResonse;
import com.elnora.ydh.agents.data.bean.base.MResponse;
import com.elnora.ydh.agents.http.HttpConstants;
import com.elnora.ydh.agents.http.HttpUtil;
import com.elnora.ydh.agents.http.SystemUtil;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.AndroidUtils;
import com.elnora.ydh.agents.utils.simple.LogUtils;

import java.lang.reflect.Method;

public class PushHelper {
    public static final String TAG = "PushHelper";

    /**
     * Called by both push receivers when the user is logged in. The Getui id fills two URL
     * parameters, the current time in milliseconds and the login expiry go as decimal strings, and
     * a null or empty brand id is sent as an empty string. For example, a model "Model X 1"
     * becomes deviceType "ModelX1".
     */
    public static void bindToken(String brandPushId, String getuiPushId) {
        long expiresIn = UserDataManager.getInstance(AppApplication.getAppApplication()).getExpiresIn();
        final String versionName = SystemUtil.getSystemVersion();
        String model = SystemUtil.getSystemModel();
        model = model.replaceAll(" ", "");
        final String deviceType = model;
        final String serialNumber = SystemUtil.getDeviceBrand();
        Log.d(TAG, "initUpdateAppManager: brandPushId=" + brandPushId + ",getuiPushId=" + getuiPushId + ",deviceBrand=" + serialNumber);
        String pushCreateIdentifyUrl = HttpConstants.getPushCreateIdentifyUrl(HttpConstants.getAccessToken(), getuiPushId, getuiPushId,
                System.currentTimeMillis() + "", expiresIn + "", isTest() + "", "2", "3",
                "ydh-agent", versionName, deviceType, serialNumber, TextUtils.isEmpty(brandPushId) ? "" : brandPushId, "");

        // Without an access token nothing is sent and the method returns silently, so the binding
        // only happens on a later call made while a token exists.
        if(TextUtils.isEmpty(HttpConstants.getAccessToken())){
            return;
        }
        // The request completes asynchronously. Success and failure are only logged; the caller is
        // not told and nothing is retried.
        HttpUtil.getInstance().get(pushCreateIdentifyUrl, null, 3,
                MsgResonse.class, new HttpUtil.NetResponseListener() {
                    @Override
                    public void onSuccess(MResponse mResponse, int requesId) {
                        LogUtils.d(TAG, "binding clientid success");
                    }

                    @Override
                    public void onFailed(int ret) {
                        LogUtils.d(TAG, "binding clientid failure");
                    }
                });
    }

    /**
     * Sends the same request as the two-argument overload, except that clientIdentifyr fills the
     * final URL parameter instead of an empty string.
     */
    public static void bindToken(String brandPushId, String getuiPushId,String clientIdentifyr) {
        long expiresIn = UserDataManager.getInstance(AppApplication.getAppApplication()).getExpiresIn();
        final String versionName = SystemUtil.getSystemVersion();
        String model = SystemUtil.getSystemModel();
        model = model.replaceAll(" ", "");
        final String deviceType = model;
        final String serialNumber = SystemUtil.getDeviceBrand();
        Log.d(TAG, "initUpdateAppManager: brandPushId=" + brandPushId + ",getuiPushId=" + getuiPushId + ",deviceBrand=" + serialNumber);
        String pushCreateIdentifyUrl = HttpConstants.getPushCreateIdentifyUrl(HttpConstants.getAccessToken(), getuiPushId, getuiPushId,
                System.currentTimeMillis() + "", expiresIn + "", isTest() + "", "2", "3",
                "ydh-agent", versionName, deviceType, serialNumber, TextUtils.isEmpty(brandPushId) ? "" : brandPushId, clientIdentifyr);

        if(TextUtils.isEmpty(HttpConstants.getAccessToken())){
            return;
        }
        HttpUtil.getInstance().get(pushCreateIdentifyUrl, null, 3,
                MsgResonse.class, new HttpUtil.NetResponseListener() {
                    @Override
                    public void onSuccess(MResponse mResponse, int requesId) {
                        LogUtils.d(TAG, "binding clientid success");
                    }

                    @Override
                    public void onFailed(int ret) {
                        LogUtils.d(TAG, "binding clientid failure");
                    }
                });
    }

    /**
     * Reads PUSH_APPID from the application's manifest meta-data. Only the dev value yields true;
     * the release value, any other value or a missing entry all yield false.
     */
    private static boolean isTest() {
        String appId = AndroidUtils.getMetaValue(AppApplication.getAppApplication(), "PUSH_APPID");
        if ("YOUR_RELEASE_PUSH_APPID".equals(appId)) {
            return false;
        }
        if ("YOUR_DEV_PUSH_APPID".equals(appId)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the versionCode of the com.huawei.hwid package. If the package is not installed,
     * NameNotFoundException is caught and printed and the method returns 0.
     */
    public static int getHMSVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        int versionCode = 0;
        try {
            pi = pm.getPackageInfo("com.huawei.hwid", 0);
            versionCode = pi == null ? 0 : pi.versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return versionCode;
    }

    public static int getEMUIVersion() {
        int emuiVersion = 0;
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection, and
            // the static get ignores the Class passed as receiver. Any failure, such as a missing
            // class or method or a non-numeric property value, is caught and leaves the result at
            // 0.
            Class<?> clsCls = Class.forName("android.os.SystemProperties");
            Method mthdMtd = clsCls.getDeclaredMethod("get", String.class);
            String emuiVersionStr = (String) mthdMtd.invoke(clsCls, "ro.build.hw_emui_api_level");
            emuiVersion = Integer.parseInt(emuiVersionStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emuiVersion;
    }

    public static boolean isHuawei() {
        // Compares Build.BRAND case-insensitively, so "HUAWEI" and "Huawei" both match. isOppo and
        // isVivo follow the same pattern with their own brand strings.
        if ("huawei".equalsIgnoreCase(Build.BRAND)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOppo() {
        if ("oppo".equalsIgnoreCase(Build.BRAND)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isVivo() {
        if ("vivo".equalsIgnoreCase(Build.BRAND)) {
            return true;
        } else {
            return false;
        }
    }

}
