/*
 * Starts the app in onCreate; push and the other SDKs start there only when the stored privacy
 * flag is true, otherwise some caller has to run delayInit later.
 */
package com.elnora.ydh.agents.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.elnora.ydh.sdk.SDKUtils;
import com.igexin.sdk.PushManager;

import org.xutils.x;

/**
 * 应用的Application：原生版的AppContext，加上网页版用的部分。推送和第三方SDK在同意隐私协议后才初始化
 */
public class AppApplication extends AppContext {

    private static AppApplication appApplication;

    public static AppApplication getAppApplication() {
        return appApplication;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, so getAppApplication is already non-null while the parent
        // starts up.
        appApplication = this;
        super.onCreate();
        x.Ext.init(this);
        // The flag defaults to false, so a fresh install skips delayInit here.
        if (SharedPrefUtils.getInstance(this).getBoolean("privacy", false)) {
            delayInit();
        }
    }

    /**
     * 初始化推送和第三方SDK
     */
    public void delayInit() {
        PushManager.getInstance().initialize(this);
        SDKUtils.initSDKs(this);
    }

    /**
     * 是否装有华为移动服务(HMS Core)
     */
    public static boolean isSupportHms(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when that package is not installed,
            // which gives false.
            context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
