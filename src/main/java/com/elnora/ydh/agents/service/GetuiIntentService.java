/*
 * Handles Getui SDK callbacks. The client-id callback caches the id in the instance and in shared
 * preferences under "cid". When the user is logged in, it binds that id together with the brand
 * push id VivoPushReceiver saved under "brandId", so either id arriving later completes the pair.
 * Pass-through messages are reported to analytics, and their raw payload is handed to
 * NotificationUtils. Notification arrival and clicks, online state and command results are only
 * logged, and the pid callback does nothing.
 */
package com.elnora.ydh.agents.service;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.elnora.ydh.agents.app.AppApplication;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.NotificationUtils;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.elnora.ydh.hybrid.utils.YDHLog;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * <p>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GetuiIntentService extends GTIntentService {
    /**
     * Preference keys shared with VivoPushReceiver, which writes the brand id and reads the cid
     * through the same literal strings.
     */
    public static final String KEY_BRAND_ID = "brandId";
    public static final String KEY_CID = "cid";
    private static final String TAG = GetuiIntentService.class.getSimpleName();

    /**
     * Last client id seen by this service instance, used only to skip a repeated callback with the
     * same id.
     */
    private String clientid;

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // A non-empty id equal to the cached one returns early, so a repeated delivery neither
        // rewrites preferences nor re-binds. An empty or null id is never skipped and overwrites
        // the stored cid.
        if (!TextUtils.isEmpty(clientid) && clientid.equals(this.clientid)) {
            return;
        }
        YDHLog.Logd(TAG, "onReceiveClientId -> " + "clientid=" + clientid);
        this.clientid = clientid;
        SharedPrefUtils.getInstance(context)
                .putString(KEY_CID, clientid);
        // Holds nothing useful until VivoPushReceiver has stored a registration id; bindToken then
        // sends an empty brand id.
        String brandId = SharedPrefUtils.getInstance(AppApplication.getAppApplication()).
                getString(KEY_BRAND_ID);
        if (UserDataManager.getInstance(AppApplication.getAppApplication()).isLogin()) {
            PushHelper.bindToken(brandId, clientid);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        PushAutoTrackHelper.onGeTuiReceiveMessageData(msg);
        byte[] payload = msg.getPayload();
        String messageId = msg.getMessageId();
        String payloadId = msg.getPayloadId();
        String taskId = msg.getTaskId();
        String appid = msg.getAppid();
        YDHLog.Logd(TAG, "onReceiveMessageData -> messageId=" + messageId + ",payloadId=" + payloadId + ",taskId=" + taskId + ",appid=" + appid);
        // With a null payload the message is only logged and no notification is built.
        if (payload != null) {

            NotificationUtils.sendMessage(context, payload);
        } else {
            YDHLog.Logd(TAG, "onReceiveMessageData -> payload == null");
        }

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        YDHLog.Logd(TAG, "onReceiveOnlineState -> online = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        YDHLog.Logd(TAG, "onReceiveCommandResult -> cmdMessage = " + cmdMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        YDHLog.Logd(TAG, "onNotificationMessageArrived -> msg = " + msg);
        if (null != msg) {
            YDHLog.Logd(TAG, "onNotificationMessageArrived -> content = " + msg.getContent() + ",messageId=" + msg.getMessageId() + ",title=" + msg.getTitle() + ",taskId=" + msg.getTaskId());
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        PushAutoTrackHelper.onGeTuiNotificationClicked(msg);
        YDHLog.Logd(TAG, "onNotificationMessageClicked -> msg = " + msg);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

}
