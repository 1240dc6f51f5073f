package com.umeng.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Stand-in for Umeng's app-update SDK (no registry serves it; its update server is a vendor's).
 * A check asks the update service at the root of the setting ydh.root.url (the stand-in server's
 * /api/check_app_update) for a version newer than the app's: status 0 with its description, or 1
 * for none, 3 when the service cannot be reached. With auto popup on, a newer version is offered in
 * the SDK's dialog (layout umeng_update_dialog). Nothing is downloaded or installed.
 */
public class UmengUpdateAgent {

    private static UmengUpdateListener updateListener;
    private static boolean updateAutoPopup = true;

    public static void setDefault() {
        updateListener = null;
        updateAutoPopup = true;
    }

    public static void update(Context context) {
        check(context);
    }

    public static void forceUpdate(Context context) {
        check(context);
    }

    private static void check(final Context context) {
        final UmengUpdateListener listener = updateListener;
        final boolean autoPopup = updateAutoPopup;
        new Thread(new Runnable() {
            public void run() {
                int status;
                UpdateResponse response = null;
                try {
                    String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    String root = System.getProperty("ydh.root.url", "http://au.umeng.com");
                    InputStream in = new URL(root + "/api/check_app_update?package=" + URLEncoder.encode(context.getPackageName(), "UTF-8")
                            + "&version=" + URLEncoder.encode(version, "UTF-8")).openStream();
                    JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
                    in.close();
                    status = "Yes".equals(data.optString("update")) ? 0 : 1;
                    if (status == 0) {
                        response = new UpdateResponse();
                        response.version = data.optString("version");
                        response.updateLog = data.optString("update_log");
                        response.target_size = data.optString("target_size");
                    }
                } catch (Exception e) {
                    status = 3;
                }
                final int answer = status;
                final UpdateResponse info = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if (answer == 0 && autoPopup) {
                            prompt(context, info);
                        }
                        if (listener != null) {
                            listener.onUpdateReturned(answer, info);
                        }
                    }
                });
            }
        }).start();
    }

    /** the SDK's offer of the new version */
    private static void prompt(Context context, UpdateResponse info) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(context.getResources().getIdentifier("umeng_update_dialog", "layout", context.getPackageName()));
        ((TextView) dialog.findViewById(id(context, "umeng_update_content"))).setText(
                "最新版本：" + info.version + "\n更新内容：" + info.updateLog);
        View.OnClickListener close = new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        dialog.findViewById(id(context, "umeng_update_id_cancel")).setOnClickListener(close);
        dialog.findViewById(id(context, "umeng_update_id_ok")).setOnClickListener(close);
        dialog.show();
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * This stub drops the listener, so the dialog's buttons only close it; the Umeng SDK reports
     * the pressed button to this listener.
     */
    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    /**
     * This stub ignores the setting, so a check runs on any network and status 2 never comes; the
     * Umeng SDK checks only on wifi by default and otherwise reports status 2.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setDeltaUpdate(boolean deltaUpdate) {
    }

    public static void setRichNotification(boolean richNotification) {
    }

    public static void setAppkey(String appkey) {
    }

    public static void setChannel(String channel) {
    }

    public static void setUpdateUIStyle(int style) {
    }

    public static File downloadedFile(Context context, UpdateResponse response) {
        return null;
    }

    public static void startInstall(Context context, File file) {
    }

    public static void startDownload(Context context, UpdateResponse response) {
    }
}
