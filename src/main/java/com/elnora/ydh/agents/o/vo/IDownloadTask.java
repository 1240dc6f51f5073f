/*
 * Describes a downloadable item by its display name and size text. Per download id, it gives the
 * download task, source URL, local file and progress, and a way to clear the task. Each download
 * call takes a context and an int download id.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.github.syvilia.android.app.DownloadTask;
import com.github.syvilia.android.app.mydownloader.MyDownloadManager;

import java.io.File;

public interface IDownloadTask {

	CharSequence getName();

	CharSequence getSizeDesc();

	DownloadTask getDownloadTask(Context context, int downloadId,
			MyDownloadManager mMyDownloadManager);

	String getDownloadUrl(Context context, int downloadId);

	File getDownloadFile(Context context, int downloadId);

	/**
	 * 获取下载进度
	 * @param context
	 * @param downloadId
	 * @param mMyDownloadManager
	 * @return
	 */
	int getDownloadProgress(Context context, int downloadId,
			MyDownloadManager mMyDownloadManager);

	/**
	 * 删除下载任务
	 * @param context
	 * @param downloadId
	 */
	void clearDownloadTask(Context context, int downloadId);

}
