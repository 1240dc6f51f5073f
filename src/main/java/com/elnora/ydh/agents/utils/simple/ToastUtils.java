/*
 * Shows toasts from any thread, using the application as context.
 */
package com.elnora.ydh.agents.utils.simple;

import android.widget.Toast;

import com.elnora.ydh.agents.app.AppApplication;

/**
 * 在主线程弹出Toast
 */
public class ToastUtils {

    public static void showShortToast(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        // A toast must be made on a thread with a Looper, so the call moves to the main thread.
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The application context means callers need no activity.
                Toast.makeText(AppApplication.getAppApplication(), text, duration).show();
            }
        });
    }
}
