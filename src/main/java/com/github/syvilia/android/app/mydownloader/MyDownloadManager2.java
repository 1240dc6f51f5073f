/*
 * Adds permanent deletion of a download task: it removes every database row with the task's url,
 * then deletes the file at the task's path, and prints a count line tagged OK or Failed.
 */
package com.github.syvilia.android.app.mydownloader;

import android.app.Activity;
import android.content.Context;

import com.quavanor.mobile.util.FileUtils;
import com.github.syvilia.android.app.DownloadTask;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.io.File;

/**
 * 下载任务管理器2
 */
public class MyDownloadManager2 extends MyDownloadManager1 {

    /**
     * 构造函数(Activity)
     *
     * @param context
     */
    public MyDownloadManager2(Activity context) {
        super(context);
    }

    /**
     * 构造函数(context)
     *
     * @param context
     */
    public MyDownloadManager2(Context context) {
        super(context);
    }

    /**
     * 彻底删除下载任务
     *
     * @param downloadTask
     */
    public void deleteDownloadTaskForever(DownloadTask downloadTask) {
        String logPattern = "删除下载任务  ...  %1$d项  ...  %2$s";
        int resultCount = 0;
        try {
            // A null or invalid task throws at once and lands in the catch, so nothing is deleted
            // and the log shows 0 items with Failed.
            if (downloadTask == null || !downloadTask.isValid()) {
                throw new RuntimeException("DownloadTask is not valid.");
            }
            String url = downloadTask.getUrl();
            DeleteBuilder<DownloadTask, Integer> deleteBuilder = null;
            deleteBuilder = getTaskDao().deleteBuilder();
            deleteBuilder.where().eq(MyDownloadManager1.URL, url);
            resultCount = deleteBuilder.delete();

            // The file is removed only after the row delete returns, so a failed row delete leaves
            // the file in place.
            FileUtils.deleteQuietly(new File(downloadTask.getPath()));
            System.out.println(String.format(logPattern, resultCount, "[OK]"));
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(String.format(logPattern, resultCount, "[Failed]"));
        }
    }
}
