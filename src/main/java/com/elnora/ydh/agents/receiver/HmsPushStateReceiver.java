/*
 * Receives the same Huawei push callbacks as a second PushReceiver subclass, mostly writing
 * diagnostics to the log. The token callback that carries a bundle reads a "belongId" value from
 * it. Pass-through message bytes are decoded as UTF-8 and logged, and the superclass decides the
 * return value. Notification open and button events cancel the notification by id. The message
 * extra is then parsed as a JSON array, and the "key" of its first element is logged.
 */
package com.elnora.ydh.agents.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class HmsPushStateReceiver extends PushReceiver {
    public static final String TAG = "HmsPushStateReceiver";

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        Log.d(TAG, "onToken: s=" + token + ",bundle=" + extras);
        // Extras are dereferenced without a null check; a missing "belongId" just yields null.
        String belongId = extras.getString("belongId");
        Log.d(TAG, "onToken: belongId=" + belongId);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle extras) {
        Log.d(TAG, "onPushMsg: bytes=" + bytes + ",bundle=" + extras);
        try {
            // Java platforms must support UTF-8, so the catch exists only to satisfy the checked
            // exception.
            String content = new String(bytes,"UTF-8");
            Log.d(TAG, "onPushMsg: content=" + content);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The boolean result comes from the superclass here, not a fixed value.
        return super.onPushMsg(context, bytes, extras);
    }

    @Override
    public void onPushMsg(Context context, byte[] bytes, String s) {
        super.onPushMsg(context, bytes, s);
        Log.d(TAG, "onPushMsg: bytes=" + bytes + ",s=" + s);
    }

    @Override
    public void onPushState(Context context, boolean b) {
        super.onPushState(context, b);
        Log.d(TAG, "onPushState: b=" + b);
    }

    /**
     * This overload only logs; it neither stores nor binds the token.
     */
    @Override
    public void onToken(Context context, String s) {
        super.onToken(context, s);
        Log.d(TAG, "onToken: s=" + s);

    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        Log.d(TAG, "onEvent: event=" + event + ",bundle=" + extras);
        if(Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)){
            int notifyId = extras.getInt(BOUND_KEY.pushNotifyId,0);
            Log.d(TAG, "onEvent: notifyId=" + notifyId);
            // 0 is the default when no id was sent, so it means nothing to cancel.
            if (notifyId != 0){
                //清理通知
                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notifyId);
            }
        }
        String message = extras.getString(BOUND_KEY.pushMsgKey);
        Log.d(TAG, "onEvent: message=" + message);
        try {
            // The message is expected to look like [{"key":"a"}], which logs a. Malformed text, an
            // empty array or a missing "key" throws JSONException, which is caught and printed.
            JSONArray jsonArray = new JSONArray(message);
            String key = jsonArray.getJSONObject(0).getString("key");
            Log.d(TAG, "onEvent: string=" + key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
