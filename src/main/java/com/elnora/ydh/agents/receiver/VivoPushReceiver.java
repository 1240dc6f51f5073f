/*
 * Receives vivo push SDK callbacks. Clicks are only logged. A new registration id is saved under
 * "brandId" and, for a logged-in user, bound on the server together with the Getui client id that
 * GetuiIntentService saved under "cid".
 */
package com.elnora.ydh.agents.receiver;

import android.content.Context;
import android.util.Log;

import com.elnora.ydh.agents.app.AppApplication;
import com.elnora.ydh.agents.service.PushHelper;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        Log.d("PushMessageReceiver", "onNotificationMessageClicked: msg=" + upsNotificationMessage);
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        Log.d("PushMessageReceiver", "onReceiveRegId: regId=" + s);
        // Stored so GetuiIntentService can send it if the Getui client id arrives later, so
        // whichever id comes second triggers a binding with both.
        SharedPrefUtils.getInstance(AppApplication.getAppApplication())
                .putString("brandId", s);
        if(UserDataManager.getInstance(AppApplication.getAppApplication()).isLogin()){
            PushHelper.bindToken(s,
                    SharedPrefUtils.getInstance(AppApplication.getAppApplication()).getString("cid"));
        }
    }
}
