/*
 * Downloads the resource at a String URL (params[0]) into a File (params[1]) on the AsyncTask
 * background thread, copying it in 1024-byte chunks. After each chunk the new total is turned into
 * an int progress value, which is published only when it is higher than before the chunk. The task
 * returns the written file, or null when a parameter is missing, the copy fails or the task is
 * cancelled. Subclasses supply onPostExecute and onProgressUpdate; getPersent helps them read the
 * first progress value.
 */
package com.common.android.task;

import android.os.AsyncTask;

import com.quavanor.mobile.util.FileUtils;
import com.quavanor.mobile.util.LinuxUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public abstract class DownloadTask extends AsyncTask<Object, Integer, File> {
	/** 获取Url **/
	private String getUrl(Object... params) {
		Object url = getParam(0, params);
		// A missing or non-String first parameter gives null, so new URL(null) throws and
		// doInBackground returns null.
		return url instanceof String ? (String) url : null;
	}

	/** 获取要下载到的文件 **/
	private File getFile(Object... params) {
		Object param = getParam(1, params);
		return param instanceof File ? (File) param : null;
	}

	/** 获取参数 **/
	private Object getParam(int index, Object... params) {
		Object obj = null;
		// The length check turns a short or null params array into a null result instead of an
		// ArrayIndexOutOfBoundsException.
		if (params != null && params.length > index) {
			obj = params[index];
		}
		return obj;
	}

	/**
	 * 下载任务
	 */
	@Override
	protected File doInBackground(Object... params) {
		InputStream is = null;
		FileOutputStream fos = null;
		File file = null;
		try {
			String url = getUrl(params);// 取URL
			URL apkUrl = new URL(url);
			URLConnection conn = apkUrl.openConnection();
			conn.connect();
			is = conn.getInputStream();
			// Throwing here sends control to the catch below, so a missing stream ends in a null
			// result.
			if (is == null) {
				throw new RuntimeException("要下载的文件读取不到");
			}

			// 打开文件准备写入数据
			file = getFile(params);// 取要下载到的文件
			// A missing file parameter is null here, so this constructor throws, the catch runs
			// and the task returns null.
			fos = new FileOutputStream(file);
			// The mode is set only after the stream has created the file on disk.
			LinuxUtils.chmod(file.getAbsolutePath(), "644");

			// 处理下载
			int fileSize = conn.getContentLength();
			byte[] bytes = new byte[1024];
			int downloadedSize = 0;
			int numRead = is.read(bytes);
			// read returns -1 at end of stream, which ends the loop.
			while (numRead > 0) {
				toWriteOut(numRead, fos, bytes);
				// The size before this chunk is passed in, and the running total is added to only
				// afterwards, so the helper can compare the old and new percent; for example 1024
				// and 1024 of 4096 compare the values for 1024 and 2048.
				toPublishProgressByDownloadedSizeAdd(downloadedSize, numRead, fileSize);
				downloadedSize += numRead;
				// Cancellation is checked only after a whole chunk is written; the partial file is
				// deleted and null is returned.
				if (isCancelled()) {
					FileUtils.deleteQuietly(file);
					file = null;
					break;
				}
				numRead = is.read(bytes);
			}
		} catch (Exception e) {
			// Any failure during connect, open or copy gives a null result.
			file = null;
			e.printStackTrace();
		} finally {
			StreamUtils.close(fos);
			StreamUtils.close(is);
		}

		return file;
	}

	/**
	 * 写入下载的数据
	 * 
	 * @param byteCount
	 *            本次读取的数据个数
	 * @param fos
	 *            待写入的文件流
	 * @param bytes
	 *            待写入的数据
	 */
	private void toWriteOut(int byteCount, FileOutputStream fos, byte[] bytes) throws IOException {
		if (byteCount > 0) {
			fos.write(bytes, 0, byteCount);
		}
	}

	/**
	 * 根据累加的已下载大小，发布下载的百分比
	 * 
	 * @param preDownloadedSize
	 *            之前已下载的大小
	 * @param downloadedSizeAdd
	 *            下载大小的累加数量
	 * @param totalSize
	 *            文件总共的下载大小
	 */
	private void toPublishProgressByDownloadedSizeAdd(int preDownloadedSize, int downloadedSizeAdd, int totalSize) {
		int currentDownloadedSize = preDownloadedSize + downloadedSizeAdd;// 当前已下载数
		toPublishProgressByDownloadedSize(preDownloadedSize, currentDownloadedSize, totalSize);
	}

	/**
	 * 根据实际的已下载大小，发布下载的百分比
	 * 
	 * @param preDownloadedSize
	 *            之前已下载的大小
	 * @param currentDownloadedSize
	 *            当前已下载的大小
	 * @param totalSize
	 *            文件总共的下载大小
	 */
	private void toPublishProgressByDownloadedSize(int preDownloadedSize, int currentDownloadedSize, int totalSize) {
		int prePercent = getPercent(preDownloadedSize, totalSize);
		System.out.println("prePercent=" + prePercent);
		int currentPercent = getPercent(currentDownloadedSize, totalSize);
		System.out.println("currentPercent=" + currentPercent);
		// Publishing only on a rise sends each percent value once; if the value for 1024 and for
		// 2048 bytes is the same, nothing is published for that chunk.
		if (currentPercent > prePercent) {
			publishProgress(currentPercent);// 发布进度更新，百分比
		}
	}

	/** 获取下载的百分比值 **/
	private int getPercent(int downloadedSize, int totalSize) {
		return (int) NumberUtils.getPersent(downloadedSize, totalSize);
	}

	/**
	 * Returns the first progress value, or 0 when the array is null or empty or its first element
	 * is null.
	 */
	protected Integer getPersent(Integer... values) {
		Integer value = 0;
		if (values != null && values.length > 0) {
			Integer v = values[0];
			value = v != null ? v : value;
		}
		return value;
	}

	/**
	 * 下载结束
	 */
	@Override
	protected abstract void onPostExecute(File file);

	/**
	 * 更新进度
	 */
	@Override
	protected abstract void onProgressUpdate(Integer... progress);

}
