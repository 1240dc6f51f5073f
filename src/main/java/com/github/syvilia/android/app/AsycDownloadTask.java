/*
 * Runs one download on an AsyncTask. It streams the task's URL into its file path, publishes
 * whole-number percent progress, then reports the outcome to DownloadManager and an optional
 * listener. The listener gets onStart, then progress updates, then either onSuccess or onError
 * followed by onFinish. A cancelled run gets onCancelled instead of those final calls. The manager
 * is told before the listener, so the task's status and finish time are already updated when
 * onSuccess or onError runs.
 */
package com.github.syvilia.android.app;

import android.os.AsyncTask;

import com.github.syvilia.android.util.concurrent.TaskListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 执行一个下载：把url的内容写到path，进度为百分比
 */
public class AsycDownloadTask extends AsyncTask<Void, Integer, Boolean> {

    private final DownloadManager manager;
    private final DownloadTask task;
    private TaskListener<Integer, DownloadTask> listener;
    /**
     * Set on the background thread when an exception is caught, and read in onPostExecute to pass
     * to onError.
     */
    private Throwable error;

    public AsycDownloadTask(DownloadManager manager, DownloadTask task, TaskListener<Integer, DownloadTask> listener) {
        this.manager = manager;
        this.task = task;
        this.listener = listener;
    }

    public TaskListener<Integer, DownloadTask> getListener() {
        return listener;
    }

    public void setListener(TaskListener<Integer, DownloadTask> listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        InputStream in = null;
        OutputStream out = null;
        try {
            URLConnection connection = new URL(task.getUrl()).openConnection();
            // getContentLength returns -1 when the server gives no length, which keeps the percent
            // at 0 below.
            long total = connection.getContentLength();
            in = connection.getInputStream();
            File file = new File(task.getPath());
            File parent = file.getParentFile();
            // Missing parent directories are created. If that fails, the error surfaces as an
            // exception when the output stream opens.
            if (parent != null) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Cancellation is checked once per buffer read. After cancel, AsyncTask calls
                // onCancelled rather than onPostExecute, so this false result is not reported as a
                // failure.
                if (isCancelled()) {
                    return false;
                }
                out.write(buffer, 0, read);
                done += read;
                // Example: 3,000 of 12,000 bytes gives 3000 * 100 / 12000 = 25. The long
                // arithmetic avoids int overflow on large files before the cast.
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                // Publishes only when the percent changes, so a large file sends one update per
                // percent step rather than one per 8 KB buffer.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    publishProgress(percent);
                }
            }
            // The size recorded is the byte count actually written, not the reported content
            // length.
            task.setSize(done);
            return true;
        } catch (Exception e) {
            error = e;
            return false;
        } finally {
            // Both streams are closed whatever the outcome. close swallows its own errors, so they
            // cannot replace the result or the recorded error.
            close(in);
            close(out);
        }
    }

    private static void close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onProgressUpdate(values);
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // The manager is updated even when no listener is set.
        manager.onDownloaded(task, success);
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onSuccess(task);
        } else {
            listener.onError(error);
        }
        listener.onFinish();
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.onCancelled();
        }
    }
}
