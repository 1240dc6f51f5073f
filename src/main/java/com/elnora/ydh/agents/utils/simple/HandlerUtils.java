/*
 * One Handler on the main looper, shared by all callers.
 */
package com.elnora.ydh.agents.utils.simple;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行任务
 */
public class HandlerUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        // Already on the main thread, the task runs at once, before this call returns; otherwise
        // it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, int delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        // Removes only pending posts of this exact Runnable instance; a task already run inline
        // cannot be cancelled.
        HANDLER.removeCallbacks(runnable);
    }
}
