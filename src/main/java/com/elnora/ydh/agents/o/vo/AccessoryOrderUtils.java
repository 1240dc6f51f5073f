/*
 * Static helpers that locate an AccessoryVo's download. They build its attachment URL through
 * AppManager with the type fixed at 2, look up a registered DownloadTask by that URL, and derive a
 * local file named from an MD5 of the URL. getDownloadTaskOrNew returns the registered task, or
 * builds one that points at that file without storing it anywhere.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.DigestUtils;
import com.quavanor.mobile.util.StringUtils;
import com.github.syvilia.android.app.DownloadTask;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;

import java.io.File;
import java.io.FileNotFoundException;

public class AccessoryOrderUtils {

	public static String getDownloadUrl(Context context, AccessoryVo obj) {
		AppManager mgr = AppManager.getInstance(context);
		String url = mgr.getUrlFileDownloadAttachment(2, obj.getAttachment());
		return url;
	}

	public static int getDownloadStatus(Context context, AccessoryVo obj) {
		DownloadTask task = getDownloadTask(context, obj);
		// With no task registered for the URL, the status reported is 1. Otherwise the task's own
		// status is passed through.
		return task == null ? 1 : task.getStatus();
	}

	public static DownloadTask getDownloadTask(Context context, AccessoryVo obj) {
		String url = getDownloadUrl(context, obj);
		AppManager mgr = AppManager.getInstance(context);
		DownloadTask task = mgr.getDownloadTaskByUrl(url);
		return task;
	}

	public static DownloadTask getDownloadTaskOrNew(Context context, AccessoryVo obj) {
		DownloadTask task = getDownloadTask(context, obj);
		if (task == null) {
			String path = getDownloadFile(context, obj).getAbsolutePath();
			String name = obj.getFileName();
			String url = getDownloadUrl(context, obj);

			// The new task is only returned and is not put into AppManager, so a later
			// getDownloadTask for the same URL still finds nothing.
			task = new DownloadTask(context);
			task.setPath(path);
			task.setName(name);
			task.setUrl(url);
		}
		return task;
	}

	public static File getDownloadFile(Context context, AccessoryVo obj) {
		try {
			return AppHelper.getDownloadFile(context, getDownloadFileName(context, obj));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// The FileNotFoundException from AppHelper is rethrown unchecked, so callers need no
			// checked handling but still see the failure.
			throw new RuntimeException(e);
		}
	}

	public static String getDownloadFileName(Context context, AccessoryVo obj) {
		String url = getDownloadUrl(context, obj);
		// Hashing the URL means the same URL always maps to the same local name. The original file
		// name only supplies the extension: "report.pdf" gives the hash plus ".pdf", and a name
		// with no extension gives the bare hash.
		String fileNamePrefix = DigestUtils.md5Hex(url);
		String fileName = obj.getFileName();
		String fileNameExtension = StringUtils.getFilenameExtension(fileName);

		String fileNameNew = fileNamePrefix;
		if (fileNameExtension != null) {
			fileNameNew += ("." + fileNameExtension);
		}
		return fileNameNew;
	}

}
