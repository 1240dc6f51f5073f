/*
 * Adds no-op hooks for adding, deleting and stopping a download, which DownloadManager calls, on
 * top of the background-task callbacks.
 */
package com.github.syvilia.android.app;

import com.github.syvilia.android.util.concurrent.TaskListener;

/**
 * 下载任务的回调：加入、删除、停止，以及下载过程(见TaskListener)
 */
public class DownloadListener<Progress, V> extends TaskListener<Progress, V> {

    public void onAdd(V v) {
    }

    public void onDelete(V v) {
    }

    public void onStop(V v) {
    }
}
