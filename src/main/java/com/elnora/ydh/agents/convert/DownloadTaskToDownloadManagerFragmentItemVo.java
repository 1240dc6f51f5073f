/*
 * Wraps each download task in a new download manager list item by passing it to setDownloadTask;
 * nothing else is set.
 */
package com.elnora.ydh.agents.convert;

import com.github.syvilia.android.app.DownloadTask;
import com.elnora.ydh.agents.o.vo.DownloadManagerFragmentItemVo;

public class DownloadTaskToDownloadManagerFragmentItemVo extends BaseListConverter<DownloadTask, DownloadManagerFragmentItemVo> {

	@Override
	public DownloadManagerFragmentItemVo convert(DownloadTask downloadTask) {
		DownloadManagerFragmentItemVo downloadManagerFragmentItemVo = new DownloadManagerFragmentItemVo();
		downloadManagerFragmentItemVo.setDownloadTask(downloadTask);
		return downloadManagerFragmentItemVo;
	}

}
