package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

/**
 * Stand-in for the vivo push SDK's receiver (no registry serves it): push never reaches the vendor,
 * so no vivo broadcast arrives and nothing calls these callbacks but a run.
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage msg);

    public abstract void onReceiveRegId(Context context, String regId);
}
