/*
 * Posts notifications through the inherited notify. fakeNotify posts and at once cancels one
 * notification. sendMessage parses a push payload into a PushVo and posts a notification whose tap
 * sends a broadcast carrying that PushVo.
 */
package com.elnora.ydh.agents.utils.simple;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.data.bean.push.PushVo;
import com.elnora.ydh.agents.receiver.PushMsgBroadcastReceiver;

import java.nio.charset.StandardCharsets;

/**
 * 通知栏消息：透传推送的通知、通知权限
 */
public class NotificationUtils extends com.common.my.util.NotificationUtils {

    /**
     * A fixed id, so the cancel in fakeNotify removes exactly the notification it just posted.
     */
    private static final int FAKE_NOTIFY_ID = Integer.MAX_VALUE;

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 发出并立即清除一条通知，使应用的通知渠道出现在系统设置中
     */
    public static void fakeNotify(Context context, int icon) {
        String title = context.getString(R.string.app_name);
        notify(context, icon, title, title, title, null, FAKE_NOTIFY_ID, true, false, false);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelled straight after posting, so the user never sees a lasting notification.
        manager.cancel(FAKE_NOTIFY_ID);
    }

    /**
     * 透传消息payload是PushVo的JSON；点击通知由PushMsgBroadcastReceiver打开对应页面
     */
    public static void sendMessage(Context context, byte[] payload) {
        // The payload bytes are decoded as UTF-8 before Gson parses them.
        PushVo pushVo = JsonUtils.object(new String(payload, StandardCharsets.UTF_8), PushVo.class);
        // The time in milliseconds cut to an int serves as both the notification id and the
        // PendingIntent request code. Each push then gets its own notification and its own
        // PendingIntent, and FLAG_UPDATE_CURRENT does not replace the extras of an earlier push.
        int id = (int) System.currentTimeMillis();
        Intent intent = new Intent(context, PushMsgBroadcastReceiver.class);
        intent.putExtra("push_message_entity", pushVo);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23, and apps targeting API 31 or later must state
            // mutability.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, intent, flags);
        String description = pushVo.getDescription();
        notify(context, R.drawable.ic_launcher, context.getString(R.string.app_name), description, description,
                contentIntent, id, true, true, true);
    }
}
