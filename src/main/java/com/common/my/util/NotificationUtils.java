/*
 * Posts notifications through the system NotificationManager. The first notify turns an Activity
 * class into a PendingIntent and hands off to the second, which on API 26 and later picks or
 * creates a channel for the sound and vibrate flags before building. Channel ids depend only on
 * those two flags, so at most four channels are ever created. On older versions sound and
 * vibration are controlled only by the builder's defaults.
 */
package com.common.my.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 发通知栏消息
 */
public class NotificationUtils {

    /**
     * Android 8.0起通知要属于某个渠道；本类的通知按是否响铃、振动分属以此为前缀的渠道
     */
    private static final String CHANNEL_ID = "notification";
    /**
     * Every channel this class creates shows the user this one name.
     */
    private static final String CHANNEL_NAME = "通知";

    /**
     * 点击后打开activityClass的通知，标题栏提示文字与内容相同
     */
    public static void notify(Context context, int icon, String title, String content,
                              Class<? extends Activity> activityClass, int id, boolean autoCancel,
                              boolean vibrate, boolean sound) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id is also the PendingIntent request code, so each id keeps its own
        // PendingIntent, and UPDATE_CURRENT refreshes its extras when it is reused.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE only exists from API 23; newer platforms reject PendingIntents that
            // state no mutability.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent, flags);
        notify(context, icon, title, content, content, contentIntent, id, autoCancel, vibrate, sound);
    }

    /**
     * 发出或更新(id相同时)一条通知
     *
     * @param icon          小图标
     * @param title         标题
     * @param ticker        状态栏滚动的提示文字
     * @param content       内容
     * @param contentIntent 点击通知时执行
     * @param id            通知id，相同id的通知会被替换
     * @param autoCancel    点击后是否自动清除
     * @param vibrate       是否振动
     * @param sound         是否响铃
     */
    public static void notify(Context context, int icon, String title, String ticker, String content,
                              PendingIntent contentIntent, int id, boolean autoCancel, boolean vibrate,
                              boolean sound) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a manager nothing is posted and no error is raised.
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For example, sound off and vibrate on gives notification_silent, and both off gives
            // notification_silent_novibrate.
            String channelId = CHANNEL_ID + (sound ? "" : "_silent") + (vibrate ? "" : "_novibrate");
            // A channel's sound and vibration cannot be changed once it exists, so each
            // combination gets its own id and is created only on first use.
            if (manager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId, CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT);
                if (!sound) {
                    // A null sound makes the channel silent; otherwise it keeps the default sound
                    // the platform gives new channels.
                    channel.setSound(null, null);
                }
                channel.enableVibration(vibrate);
                manager.createNotificationChannel(channel);
            }
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        // Lights are always requested and vibrate and sound are ORed in; from API 26 the channel's
        // settings decide these instead.
        int defaults = Notification.DEFAULT_LIGHTS;
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        builder.setSmallIcon(icon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel)
                .setDefaults(defaults)
                .setWhen(System.currentTimeMillis());
        manager.notify(id, builder.build());
    }
}
