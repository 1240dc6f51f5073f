/*
 * One row of the download manager list, bound to an IDownloadTask model. bindViews fills in the
 * name and size, attaches this row's listener to the model's download task, and shows the current
 * progress. Listener callbacks then push progress into the button: 100 on finish and 0 on stop. A
 * click checks the task's status and either opens the file, asks before stopping, or deletes and
 * restarts the download. All of this goes through one lazily created MyDownloadManager.
 */
package com.elnora.ydh.agents.layout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.common.util.DownloadTaskUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.github.syvilia.android.app.DownloadListener;
import com.github.syvilia.android.app.DownloadTask;
import com.github.syvilia.android.app.mydownloader.MyDownloadManager;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.IDownloadTask;
import com.elnora.ydh.agents.widget.ConfirmDialogFragment;

import java.io.File;

/**
 * 下载管理（列表版）的一行：名称、大小和下载按钮。按钮的进度即下载状态：
 * 下载完成后点击打开文件，下载中点击确认后取消，其他状态点击重新下载。
 * 模型是 IDownloadTask。withAnimation 为 true 时进度变化带淡入效果，列表创建行时关闭。
 */
public class DownloadManagerFragmentItem1 extends BaseItemLayout4 {

	/** DownloadTask 的状态：下载中 */
	private static final int STATUS_DOWNLOADING = 2;
	/** DownloadTask 的状态：已完成 */
	private static final int STATUS_FINISHED = 5;

	/**
	 * Must be set before a click on a downloading task, because the cancel dialog is shown with
	 * it.
	 */
	private FragmentManager fragmentManager;
	private MyDownloadManager myDownloadManager;
	/**
	 * When true, every progress change replays a short fade on the button.
	 */
	private boolean withAnimation = true;

	public DownloadManagerFragmentItem1(Context context) {
		super(context);
	}

	public FragmentManager getFragmentManager() {
		return fragmentManager;
	}

	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public boolean isWithAnimation() {
		return withAnimation;
	}

	public void setWithAnimation(boolean withAnimation) {
		this.withAnimation = withAnimation;
	}

	@Override
	protected void initViews() {
		super.initViews();
		holdView(R.id.tvName);
		holdView(R.id.tvSizeDesc);
		holdView(R.id.cpbDownload, true);
	}

	@Override
	public void bindViews() {
		super.bindViews();
		bindTextView(R.id.tvName);
		bindTextView(R.id.tvSizeDesc);
		// 正在下载的任务把进度通知给这一行
		DownloadTaskUtils.setDownloadListener(getDownloadTask(), downloadListener);
		// The initial progress comes from the model, before any listener callback arrives.
		toUpdateViewProgress(getModelObject().getDownloadProgress(context, 1, getMyDownloadManager()));
	}

	private void toUpdateViewProgress(int present) {
		// A row whose layout has no progress button skips all progress updates.
		if (viewHolder.cpbDownload == null) {
			return;
		}
		viewHolder.cpbDownload.setProgress(present);
		if (withAnimation) {
			// Fades from 30% to full opacity over 200 ms on every update.
			AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
			animation.setDuration(200);
			viewHolder.cpbDownload.startAnimation(animation);
		}
	}

	public void onClickCpbDownload(View view) {
		// The task and its status are looked up fresh from the model on each click.
		final DownloadTask downloadTask = getDownloadTask();
		int status = downloadTask.getStatus();
		if (status == STATUS_FINISHED) {
			File downloadFile = getModelObject().getDownloadFile(context, 1);
			// A finished task whose file is missing shows a message instead of opening anything.
			if (downloadFile != null && downloadFile.exists()) {
				AppHelper.openFile(context, downloadFile);
			} else {
				AndroidUtils.showMsg(context, "文件不存在");
			}
		} else if (status == STATUS_DOWNLOADING) {
			ConfirmDialogFragment.show(fragmentManager, "确定取消下载？", new ConfirmDialogFragment.OnConfirmDialogListener() {
				@Override
				public void onOK(ConfirmDialogFragment confirmDialogFragment) {
					// The stop runs only when OK is pressed in the dialog.
					getMyDownloadManager().stop(downloadTask, downloadListener);
					confirmDialogFragment.dismiss();
				}
			});
		} else {
			debug("重新下载");
			// For any status other than finished or downloading, the task's stored record is
			// deleted first, so the start below begins from scratch.
			getMyDownloadManager().deleteDownloadTaskForever(downloadTask);
			getMyDownloadManager().start(downloadTask, downloadListener);
		}
	}

	private IDownloadTask getModelObject() {
		return (IDownloadTask) model;
	}

	private DownloadTask getDownloadTask() {
		return getModelObject().getDownloadTask(context, 1, getMyDownloadManager());
	}

	private MyDownloadManager getMyDownloadManager() {
		// Created once per row and then reused. The cast throws ClassCastException when the row's
		// context is not an Activity.
		if (myDownloadManager == null) {
			// context 必须是 Activity
			myDownloadManager = new MyDownloadManager((Activity) context);
		}
		return myDownloadManager;
	}

	/**
	 * Shared by bindViews and the click actions. onFinish forces 100 and onStop forces 0, while
	 * onAdd and onDelete only log.
	 */
	private DownloadListener<Integer, DownloadTask> downloadListener = new DownloadListener<Integer, DownloadTask>() {

		@Override
		public void onProgressUpdate(Integer... values) {
			// Only the first value is used, as the progress to show.
			toUpdateViewProgress(values[0]);
		}

		@Override
		public void onAdd(DownloadTask task) {
			debug("onAdd");
		}

		@Override
		public void onFinish() {
			debug("onFinish");
			toUpdateViewProgress(100);
		}

		@Override
		public void onStop(DownloadTask task) {
			debug("onStop");
			toUpdateViewProgress(0);
		}

		@Override
		public void onDelete(DownloadTask task) {
			debug("onDelete");
		}
	};
}
