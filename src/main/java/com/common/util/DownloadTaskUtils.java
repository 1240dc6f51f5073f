/*
 * Reads and replaces the download listener on a DownloadTask. The listener is kept both on the
 * task and on the AsycDownloadTask found in the task's field named "task", so the two methods work
 * on both places together.
 */
package com.common.util;

import com.quavanor.mobile.util.BeanUtils;
import com.github.syvilia.android.app.AsycDownloadTask;
import com.github.syvilia.android.app.DownloadListener;
import com.github.syvilia.android.app.DownloadTask;
import com.github.syvilia.android.util.concurrent.TaskListener;

public class DownloadTaskUtils {
    /**
     * Returns null unless the outer task has a listener and the inner task has a listener that is
     * a DownloadListener. The value returned is the inner task's listener, not the outer one.
     */
    public static DownloadListener getDownloadListener(DownloadTask task){
        if(task == null){
            return null;
        }

        DownloadListener downloadListener = task.getListener();
        if(downloadListener == null){
            return null;
        }

        AsycDownloadTask asycTask = (AsycDownloadTask) BeanUtils.getFieldObject(task, "task");
        if(asycTask == null){
            return null;
        }

        TaskListener<Integer, DownloadTask> listener = asycTask.getListener();
        if(listener == null){
            return null;
        }

        if(!(listener instanceof DownloadListener)){
            return null;
        }

        return (DownloadListener)listener;
    }

    public static void setDownloadListener(DownloadTask downloadTask, DownloadListener downloadListener){
        if(downloadTask == null){
            return;
        }
        // The outer task is updated first, so it still gets the listener when the inner task
        // cannot be found and the method returns early.
        downloadTask.setListener(downloadListener);
        AsycDownloadTask asycTask = (AsycDownloadTask) BeanUtils.getFieldObject(downloadTask, "task");
        if(asycTask == null){
            return;
        }
        asycTask.setListener(downloadListener);
    }
}
