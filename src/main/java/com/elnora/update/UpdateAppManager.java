/*
 * Checks a server for a newer app version. check and checkManual fetch JSON from the static url on
 * a new thread, then hand the parsed answer, or null on any failure, to the main thread. There
 * onAnswer opens UpdateAppActivityDialog, shows an up-to-date toast for manual checks, or calls
 * the fallback listener. The static url and layout id are shared by all instances and must be set
 * before checking.
 */
package com.elnora.update;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * 版本更新：在后台请求url，答复为 {code, message, data:{versionCode, versionName, content, url, force}}。
 * code为200且data.versionCode大于本机版本时显示更新弹窗；没有新版本时什么也不显示（手动检查时提示已是最新版本）；
 * 没有设置url、请求失败或答复不可用(code不是200)时，交给OnUseOtherWayUpdateListener用另一种方式更新。
 */
public class UpdateAppManager {
    private static String url;
    private static int upgradeDialogLayoutId;

    private final Context context;
    private OnUseOtherWayUpdateListener onUseOtherWayUpdateListener;

    private UpdateAppManager(Context context) {
        // Keeps the application context so the manager does not hold an Activity; starting the
        // dialog from it needs FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
    }

    public static UpdateAppManager create(Context context) {
        return new UpdateAppManager(context);
    }

    public static void setUrl(String url) {
        UpdateAppManager.url = url;
    }

    public static void setUpgradeDialogLayoutId(int layoutId) {
        upgradeDialogLayoutId = layoutId;
    }

    public static int getUpgradeDialogLayoutId() {
        return upgradeDialogLayoutId;
    }

    public UpdateAppManager setOnUseOtherWayUpdateListener(OnUseOtherWayUpdateListener listener) {
        this.onUseOtherWayUpdateListener = listener;
        return this;
    }

    public void check() {
        check(false);
    }

    public void checkManual() {
        check(true);
    }

    private void check(final boolean isManual) {
        // Bound to the main looper, so the Toast and startActivity in onAnswer run on the main
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = null;
                try {
                    // Any exception, including a missing url or an unreadable body, leaves answer
                    // null, which onAnswer treats like a non-200 reply.
                    answer = request();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final JSONObject result = answer;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAnswer(result, isManual);
                    }
                });
            }
        }).start();
    }

    private JSONObject request() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // throws and so ends in the fallback path.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } finally {
            connection.disconnect();
        }
    }

    private void onAnswer(JSONObject answer, boolean isManual) {
        // optInt gives 0 for a missing code, so a reply without a code also goes to the fallback
        // listener.
        if (answer == null || answer.optInt("code") != 200) {
            if (onUseOtherWayUpdateListener != null) {
                onUseOtherWayUpdateListener.onUpdate();
            }
            return;
        }
        JSONObject data = answer.optJSONObject("data");
        // Strictly greater: a server value of 12 against a local 12 shows nothing, and if the
        // local version cannot be read it counts as 0.
        if (data != null && data.optInt("versionCode") > UpdateUtils.getVersionCode(context)) {
            Intent intent = new Intent(context, UpdateAppActivityDialog.class);
            intent.putExtra(UpdateAppActivityDialog.VERSION_NAME, data.optString("versionName"));
            intent.putExtra(UpdateAppActivityDialog.CONTENT, data.optString("content"));
            intent.putExtra(UpdateAppActivityDialog.URL, data.optString("url"));
            intent.putExtra(UpdateAppActivityDialog.FORCE, data.optBoolean("force"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (isManual) {
            Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnUseOtherWayUpdateListener {
        void onUpdate();
    }
}
