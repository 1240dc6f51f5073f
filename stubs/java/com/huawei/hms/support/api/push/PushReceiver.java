package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Huawei HMS 2.x push receiver (no registry serves it). Push never reaches the
 * vendor, so no HMS broadcast arrives and the callbacks, which subclasses override, are never
 * called from here; their defaults do nothing.
 */
public abstract class PushReceiver extends BroadcastReceiver {

    /** Kinds of notification events. */
    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    /** Keys of the event extras. */
    public static class BOUND_KEY {
        public static final String pushMsgKey = "pushMsg";
        public static final String pushNotifyId = "pushNotifyId";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // No HMS push service sends anything here.
    }

    public void onToken(Context context, String token) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    /**
     * @return whether the message was handled
     */
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false;
    }

    public void onPushMsg(Context context, byte[] msg, String token) {
    }

    public void onPushState(Context context, boolean pushState) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
