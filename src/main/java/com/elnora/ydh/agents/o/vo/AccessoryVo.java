/*
 * Attachment record that acts as an IDownloadTask. It builds its download URL from the given type
 * and its attachment through AppManager, and names the local file after an MD5 of that URL plus
 * the original extension. It keeps one DownloadTask per URL in AppManager's memory cache. Each
 * derived getter is marked JsonIgnore, so Jackson leaves these values out of serialized output.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.DigestUtils;
import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.syvilia.android.app.DownloadTask;
import com.github.syvilia.android.app.mydownloader.MyDownloadManager;
import com.elnora.sdk.o.so.core.AccessorySo;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;

import java.io.File;
import java.io.FileNotFoundException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessoryVo extends AccessorySo implements IDownloadTask {

	private static final long serialVersionUID = 1L;

	@JsonIgnore
	@Override
	public CharSequence getName() {
		return getFileName();
	}

	@JsonIgnore
	@Override
	public CharSequence getSizeDesc() {
		// Size formatting is left to AppHelper.getSizeDesc.
		long sizeLong = getSize();
		return AppHelper.getSizeDesc(sizeLong);
	}

	@JsonIgnore
	@Override
	public File getDownloadFile(Context context, int type) {
		try {
			// The name depends on the type because the URL does, so different types of the same
			// attachment get different local files.
			String fileName = getDownloadFileName(context, type);
			return AppHelper.getDownloadFile(context, fileName);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// The exception is wrapped unchecked, so getDownloadFilePath and getDownloadTask
			// propagate the failure instead of returning a value.
			throw new RuntimeException(e);
		}
	}

	@JsonIgnore
	public String getDownloadFileName(Context context, int type) {
		String url = getDownloadUrl(context, type);
		// Naming matches AccessoryOrderUtils: the MD5 hex of the URL, plus "." and the extension
		// when the file name has one.
		String fileNamePrefix = DigestUtils.md5Hex(url);
		String fileName = getFileName();
		String fileNameExtension = StringUtils.getFilenameExtension(fileName);

		String fileNameNew = fileNamePrefix;
		if (fileNameExtension != null) {
			fileNameNew += ("." + fileNameExtension);
		}
		return fileNameNew;
	}

	@JsonIgnore
	public String getDownloadFilePath(Context context, int type) {
		File file = getDownloadFile(context, type);
		return file.getAbsolutePath();
	}

	@JsonIgnore
	@Override
	public String getDownloadUrl(Context context, int type) {
		AppManager mgr = AppManager.getInstance(context);
		String url = mgr.getUrlFileDownloadAttachment(type, getAttachment());
		return url;
	}

	@JsonIgnore
	@Override
	public DownloadTask getDownloadTask(Context context, int type, MyDownloadManager mgr) {
		AppManager mgrApp = AppManager.getInstance(context);
		final String url = getDownloadUrl(context, type);

		DownloadTask task = mgrApp.getDownloadTaskByUrl(url);
		// When AppManager has no task for the URL, a new one is built and stored in the memory
		// cache under that URL. Repeated calls then return the same task object, and its status is
		// shared with anything else that looks it up by URL.
		if (task == null) {
			DownloadTask taskNew = new DownloadTask(context);
			String path = getDownloadFilePath(context, type);
			taskNew.setPath(path);
			String name = getFileName();
			taskNew.setName(name);
			taskNew.setUrl(url);
			task = taskNew;
			// 同步到内存中
			mgrApp.putValueToMemoryCache(url, task);
		}
		return task;
	}

	@JsonIgnore
	@Override
	public int getDownloadProgress(Context context, int type, MyDownloadManager mgr) {
		int ret = 0;
		// Progress is all or nothing: status 5 gives 100, and every other status gives 0, with no
		// partial values.
		DownloadTask task = getDownloadTask(context, type, mgr);
		if (task != null) {
			int taskStatus = task.getStatus();
			switch (taskStatus) {
			case 5:// 已下载
				ret = 100;
				break;
			default:
				break;
			}
		}
		return ret;
	}

	@JsonIgnore
	@Override
	public void clearDownloadTask(Context context, int type) {
		AppManager mgr = AppManager.getInstance(context);
		String url = getDownloadUrl(context, type);
		// Clearing goes by URL, so it affects whatever task AppManager holds for this attachment
		// and type.
		mgr.clearDownloadTask(url);
	}

}
