/*
 * Callback base for background tasks with empty defaults, so subclasses override only the events
 * they need.
 */
package com.github.syvilia.android.util.concurrent;

/**
 * 后台任务的回调，按需重写
 */
public class TaskListener<Progress, Result> {

    public void onStart() {
    }

    public void onProgressUpdate(Progress... values) {
    }

    public void onSuccess(Result result) {
    }

    public void onCancelled() {
    }

    public void onError(Throwable thr) {
    }

    /**
     * 成功或失败后都会调用
     */
    public void onFinish() {
    }
}
