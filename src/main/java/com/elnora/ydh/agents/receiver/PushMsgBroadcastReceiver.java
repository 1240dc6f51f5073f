/*
 * Turns a push broadcast carrying a serialized PushVo into navigation to the hybrid main screen.
 * onReceive reports the intent to the Sensors analytics push helper and reads the message from the
 * "push_message_entity" extra. It logs which category the message falls in, then hands it to
 * toJumpCordovaMainActivity. That method copies the business id and type into a CordovaPushVo and
 * opens CordovaMainActivity at the URL stored under "appMainUrl".
 */
package com.elnora.ydh.agents.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnora.ydh.agents.data.bean.push.CordovaPushVo;
import com.elnora.ydh.agents.data.bean.push.PushVo;
import com.elnora.ydh.agents.ui.activity.CordovaMainActivity;
import com.elnora.ydh.agents.utils.simple.LogUtils;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PushMsgBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = PushMsgBroadcastReceiver.class.getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        PushVo pushMessage = (PushVo) intent.getSerializableExtra("push_message_entity");
        // Without the extra, the analytics call above is the only effect and no screen opens.
        if (pushMessage == null) {
            return;
        }
        // The chain only picks a log line. Every non-null message is forwarded below, including
        // one that matches no branch.
        if (pushMessage.isToBackOrderList() || pushMessage.isToOrderList()) {
            LogUtils.d(TAG, "是订单列表消息");
        } else if (pushMessage.isToOrderDetail()) {
            LogUtils.d(TAG, "是订单详情消息");
        } else if (pushMessage.isToBackOrderDetail()) {
            LogUtils.d(TAG, "是退单详情消息");
        } else if (pushMessage.isToNotice()) {
            LogUtils.d(TAG, "是通知");
        } else if (pushMessage.isSystemNotice()) {
            LogUtils.d(TAG, "是系统通知");
        } else if (pushMessage.isSystemToFeedback()) {
            LogUtils.d(TAG, "是反馈回复");
        } else if (pushMessage.isCorpToFeedbackAnswer()) {
            LogUtils.d(TAG, "代理商反馈");
        } else if (pushMessage.isToFeedback()) {
            LogUtils.d(TAG, "是管理后台回复");
        } else if (pushMessage.isAgentToFundsDetail() || pushMessage.isAgentToFunds()
                || pushMessage.isCorpToFundsAccount() || pushMessage.isCorpTofundsOk()) {
            LogUtils.d(TAG, "是付款消息");
        }
        toJumpCordovaMainActivity(context, pushMessage);

    }

    /**
     * The business id comes from the NotNull getters, while the Integer type is copied without a
     * null check, so the Cordova side may receive a null jtype.
     */
    private void toJumpCordovaMainActivity(Context context, PushVo pushVo) {
        String bisId = pushVo.getCustomContentNotNull().getBusinessIdNotNull();
        Integer type = pushVo.getCustomContentNotNull().getType();
        CordovaPushVo cordovaPushVo = new CordovaPushVo();
        cordovaPushVo.setJid(bisId);
        cordovaPushVo.setJtype(type);
        CordovaMainActivity.toHere(context, SharedPrefUtils.getInstance(context).getString("appMainUrl"), cordovaPushVo, false);
    }
}
