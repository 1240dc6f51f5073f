/*
 * Static entry points the app uses for third-party SDKs: initSDKs runs init on every SDK from
 * SDKFactory, and setUserId goes to the crash SDK. The two upgrade checks first run
 * UpdateAppManager and reach Bugly only through its other-way update listener.
 */
package com.elnora.ydh.sdk;

import android.content.Context;

import com.elnora.update.UpdateAppManager;
import com.elnora.ydh.agents.app.AppApplication;

import java.util.Set;

public class SDKUtils {
    public static void initSDKs(Context context) {
        Set<ISDK> sdks = SDKFactory.getSDKs();
        for (ISDK sdk : sdks) {
            sdk.init(context);
        }
    }

    public static void setUserId(String userId) {
        SDKFactory.getCrashSDK().setUserId(userId);
    }

    public static void checkUpgradeAuto() {
        UpdateAppManager.create(AppApplication.getAppApplication()).setOnUseOtherWayUpdateListener(new UpdateAppManager.OnUseOtherWayUpdateListener() {
            @Override
            public void onUpdate() {
                // The automatic path passes isManual false; the manual path below passes true,
                // both with isSilence false.
                SDKFactory.getUpdateSDK().checkUpgrade(false,false);
            }
        }).check();
    }

    public static void checkUpgradeManual() {
        UpdateAppManager.create(AppApplication.getAppApplication()).setOnUseOtherWayUpdateListener(new UpdateAppManager.OnUseOtherWayUpdateListener() {
            @Override
            public void onUpdate() {
                SDKFactory.getUpdateSDK().checkUpgrade(true,false);
            }
        }).checkManual();
    }
}
