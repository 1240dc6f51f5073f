/*
 * Adds local download handling to the notice attachment row. The row shows either a downloaded
 * label or a download icon, depending on whether the attachment's local file exists. A click
 * downloads the file through a dialog and then opens it. The local File is derived from the
 * notice's file name, and that same File is both checked for the indicator and passed to the
 * download. The extra views are found in initViewAttachment, which the parent's initViews calls,
 * so they exist before any view update.
 */
package com.elnora.ydh.agents.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavanor.mobile.util.ObjectUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.elnora.ydh.agents.widget.DownloadFileDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;

public class NoticeDetailFragmentWithDownloadProgress extends NoticeDetailFragmentWithCore {
	private ProgressBar pbDownload;
	private ImageView ivDownLoad;
	private TextView tvDownLoaded;

	@Override
	public void initViews() {
		super.initViews();
		initViewDownloadProgress();
	}

	private void initViewDownloadProgress() {
		pbDownload = (ProgressBar) findViewByIdExist(R.id.pbDownload);
		pbDownload.setVisibility(View.GONE);
	}

	@Override
	protected void toUpdateViewAttachment() {
		super.toUpdateViewAttachment();
		// Both indicators are hidden first, so exactly one is visible afterwards.
		ivDownLoad.setVisibility(View.GONE);
		tvDownLoaded.setVisibility(View.GONE);
		if (isFileDownloaded()) {
			tvDownLoaded.setVisibility(View.VISIBLE);
		} else {
			ivDownLoad.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initViewAttachment() {
		super.initViewAttachment();
		tvDownLoaded = (TextView) findViewByIdExist(R.id.tvDownLoaded);
		ivDownLoad = (ImageView) findViewByIdExist(R.id.ivDownLoad);
	}

	private boolean isFileDownloaded() {
		// If the download path cannot be resolved, the file counts as not downloaded.
		boolean isExists = false;
		try {
			isExists = AppHelper.isFileDownloaded(getDownloadFile());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return isExists;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onClickNoticeAttachment() {
		try {
			// The path is resolved first, so a FileNotFoundException shows its message as a toast
			// and no download starts.
			final File downloadFile = getDownloadFile();
			AppHelper.toDownloadFile(getBaseActivity(), getFragmentManager(), getUrlNoticeAttachment(), downloadFile,
					new DownloadFileDialogFragment.OnDownloadFileDialogListener() {
						@Override
						public void onDownloadSuccess(DownloadFileDialogFragment dialogFragment) {
							toShowToast("下载成功");
							// Refreshes the indicators so the downloaded label replaces the
							// download icon before the file is opened.
							toUpdateViewAttachment();
							openFile(downloadFile);
							dialogFragment.dismissAllowingStateLoss();
						}

						@Override
						public void onCancel(DownloadFileDialogFragment dialogFragment) {
							toShowToast("下载已取消");
						}
					});
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			toShowToast(e.getMessage());
		}
	}

	protected void openFile(File downloadFile) {
		AppHelper.openFile(getActivity(), downloadFile);
	}

	public File getDownloadFile() throws FileNotFoundException {
		return AppHelper.getDownloadFile(this.getActivity(), getDownloadFileName());
	}

	private String getDownloadFileName() {
		return getNoticeNotNull().getFileName();
	}

	protected NoticeItem getNoticeNotNull() {
		return ObjectUtils.getNotNull(this.getNotice(), NoticeItem.class);
	}

	private NoticeItem getNotice() {
		Object obj = this.getModel();
		// Unlike the parent's direct cast, a model of another type gives null here instead of
		// throwing.
		NoticeItem noticeDetailVo = null;
		if (obj instanceof NoticeItem) {

			noticeDetailVo = (NoticeItem) obj;
		}
		return noticeDetailVo;
	}
}
