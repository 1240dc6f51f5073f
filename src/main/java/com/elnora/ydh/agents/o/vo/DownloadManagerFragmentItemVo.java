/*
 * Presents one DownloadTask to download-manager screens through IDownloadTask. The context, id and
 * manager arguments are ignored, and every value comes from the held task. Only
 * getDownloadProgress checks for a missing task; the other methods throw unless setDownloadTask
 * was called first.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.github.syvilia.android.app.DownloadTask;
import com.github.syvilia.android.app.mydownloader.MyDownloadManager;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;

import java.io.File;

public class DownloadManagerFragmentItemVo implements IDownloadTask {

    private DownloadTask downloadTask;

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public int getDownloadProgress(Context context, int localDownloadManagerId, MyDownloadManager downloadManager) {
        if (downloadTask != null) {
            int status = downloadTask.getStatus();
            switch (status) {
            // status 5 is reported as fully downloaded
            case 5:
                return 100;
            // Every other status, in-progress ones included, reports 0, so progress jumps straight
            // from 0 to 100.
            default:
                return 0;
            }
        }
        return 0;
    }

    @Override
    public String getDownloadUrl(Context mContext, int localDownloadManagerId) {
        return downloadTask.getUrl();
    }

    @Override
    public DownloadTask getDownloadTask(Context mContext, int localDownloadTaskId, MyDownloadManager downloadManager) {
        return downloadTask;
    }

    @Override
    public void clearDownloadTask(Context context, int localDownloadManagerId) {
        AppManager appManager = AppManager.getInstance(context);
        // The task is named to AppManager by its URL, not by the id argument.
        appManager.clearDownloadTask(downloadTask.getUrl());
    }

    @Override
    public File getDownloadFile(Context context, int localDownloadTaskId) {
        String path = downloadTask.getPath();
        // Builds the File from the task's stored path; a null path throws here.
        return new File(path);
    }

    @Override
    public CharSequence getName() {
        return downloadTask.getName();
    }

    @Override
    public CharSequence getSizeDesc() {
        // Size formatting is delegated to AppHelper.
        return AppHelper.getSizeDesc(downloadTask.getSize());
    }

}
