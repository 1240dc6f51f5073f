/*
 * Handles Huawei push callbacks by extending the HMS PushReceiver. A token that arrives through
 * the two-argument onToken is saved to shared preferences under "brandId". When the user is logged
 * in, that token is also bound together with the stored "cid" through PushHelper. Opening a
 * notification, or tapping one of its buttons, cancels that notification using the id carried in
 * the extras. The other callbacks only log or pass the call to the superclass.
 */
package com.elnora.ydh.agents.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.elnora.ydh.agents.app.AppApplication;
import com.elnora.ydh.agents.service.PushHelper;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;

/**
 *  华为推送回调：
 *  onToken 接收推送Token；
 *  onPushMsg 接收透传消息；
 *  onEvent 接收通知栏事件，例如点击事件；
 *  onPushState 接收连接状态。
 */
public class HmsPushReceiver extends PushReceiver {
    public static final String TAG = "HmsPushReceiver";

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle extras) {
        // Only logs and returns false; unlike the other overrides, it never calls the superclass.
        Log.d(TAG, "onPushMsg: bytes=" + bytes + ",bundle=" + extras);
        return false;
    }

    @Override
    public void onPushMsg(Context context, byte[] bytes, String s) {
        super.onPushMsg(context, bytes, s);
        Log.d(TAG, "onPushMsg: bytes=" + bytes + ",s=" + s);
    }

    @Override
    public void onPushState(Context context, boolean b) {
        super.onPushState(context, b);
        Log.d(TAG,"onPushState: b=" + b);
    }

    /**
     * 保存Token，已登录时将其与cid一起绑定
     */
    @Override
    public void onToken(Context context, String s) {
        super.onToken(context, s);
        Log.d(TAG, "onToken: s=" + s);
        // The token is saved before the login check, so it is kept even when no bind happens.
        SharedPrefUtils.getInstance(context).putString("brandId",s);
        if(UserDataManager.getInstance(context).isLogin()){
            // The cid comes from preferences opened with the application context rather than the
            // callback's context.
            PushHelper.bindToken(s, SharedPrefUtils.getInstance(AppApplication.getAppApplication()).getString("cid"));
        }
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        Log.d(TAG, "onEvent: event=" + event + ",bundle=" + extras);
        if(Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)){
            // A default of 0 marks a missing id, and the check below treats 0 as nothing to
            // cancel.
            int notifyId = extras.getInt(BOUND_KEY.pushNotifyId,0);
            Log.d(TAG, "onEvent: notifyId=" + notifyId);
            if (notifyId != 0){
                //清理通知
                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notifyId);
            }
        }
        // Extras are used without a null check; if the key is absent the message is null and is
        // only logged.
        String message = extras.getString(BOUND_KEY.pushMsgKey);
        Log.d(TAG, "onEvent: message=" + message);
    }
}
