/*
 * Starts, stops and deletes downloads, keeping each task's status and times in the ORMLite table
 * through a lazily created DatabaseHelper. start saves the task (insert when its id is 0, update
 * otherwise) and then runs an AsycDownloadTask. That task calls onDownloaded back with its result.
 * stop and delete cancel any running task and clear the task's link to it. deleteforever also
 * removes the downloaded file before deleting.
 */
package com.github.syvilia.android.app;

import android.content.Context;

import com.github.syvilia.android.app.dao.DatabaseHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.File;

/**
 * 下载任务的管理：开始、停止、彻底删除，任务的状态存在数据库里
 */
public class DownloadManager {

    private final Context context;
    private DatabaseHelper helper;

    public DownloadManager(Context context) {
        this.context = context;
    }

    /**
     * The helper is created on first DAO use, and later calls reuse it.
     */
    private RuntimeExceptionDao<DownloadTask, Integer> getDao() {
        if (helper == null) {
            helper = new DatabaseHelper(context);
        }
        return helper.getRuntimeExceptionDao(DownloadTask.class);
    }

    /**
     * 新任务先保存并回调onAdd，然后在后台下载
     */
    public void start(DownloadTask task, DownloadListener<Integer, DownloadTask> listener) {
        // A null task, or one without both a URL and a path, is ignored with no callback.
        if (task == null || !task.isValid()) {
            return;
        }
        task.setListener(listener);
        task.setStatus(DownloadTask.STATUS_RUNNING);
        task.setStartTime(System.currentTimeMillis());
        // Id 0 means the row was never stored. create fills in the generated id, so restarting the
        // same task updates its row instead of inserting it again.
        if (task.getId() == 0) {
            getDao().create(task);
            if (listener != null) {
                listener.onAdd(task);
            }
        } else {
            getDao().update(task);
        }
        // The listener goes both to the task and to the AsyncTask, which reports progress and the
        // final result.
        AsycDownloadTask asycTask = new AsycDownloadTask(this, task, listener);
        task.setTask(asycTask);
        asycTask.execute();
    }

    /**
     * 取消正在执行的下载
     */
    public void stop(DownloadTask task, DownloadListener<Integer, DownloadTask> listener) {
        if (task == null) {
            return;
        }
        AsycDownloadTask asycTask = task.getTask();
        if (asycTask != null) {
            // cancel(true) may interrupt the download thread. Once cancelled, the AsyncTask calls
            // onCancelled instead of onPostExecute, so onDownloaded does not overwrite the STOPPED
            // status set below.
            asycTask.cancel(true);
            task.setTask(null);
        }
        task.setStatus(DownloadTask.STATUS_STOPPED);
        // Tasks never saved change only in memory.
        if (task.getId() != 0) {
            getDao().update(task);
        }
        if (listener != null) {
            listener.onStop(task);
        }
    }

    /**
     * 停止下载，删除任务
     */
    public void delete(DownloadTask task, DownloadListener<Integer, DownloadTask> listener) {
        if (task == null) {
            return;
        }
        AsycDownloadTask asycTask = task.getTask();
        if (asycTask != null) {
            asycTask.cancel(true);
            task.setTask(null);
        }
        if (task.getId() != 0) {
            getDao().deleteById(task.getId());
        }
        if (listener != null) {
            listener.onDelete(task);
        }
    }

    /**
     * 停止下载，删除任务和已下载的文件
     */
    public void deleteforever(DownloadTask task, DownloadListener<Integer, DownloadTask> listener) {
        if (task != null && task.getPath() != null) {
            // The file is removed before the row, and a failed File.delete is ignored.
            new File(task.getPath()).delete();
        }
        delete(task, listener);
    }

    /**
     * Runs from AsycDownloadTask.onPostExecute on the UI thread. Clearing the link means a later
     * stop or delete does not try to cancel a finished task.
     */
    void onDownloaded(DownloadTask task, boolean success) {
        task.setTask(null);
        task.setStatus(success ? DownloadTask.STATUS_FINISHED : DownloadTask.STATUS_FAILED);
        task.setFinishTime(System.currentTimeMillis());
        if (task.getId() != 0) {
            getDao().update(task);
        }
    }
}
