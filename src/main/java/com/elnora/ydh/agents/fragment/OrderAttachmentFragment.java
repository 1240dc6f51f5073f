/*
 * Shows an order's attachments in a single list that does not page or pull to refresh, and
 * downloads, cancels or opens each attachment through one shared DownloadManager. The host
 * activity supplies the OrderAttachmentVo through IDataSource. initViews creates the three click
 * listeners and the DownloadManager; getViewItem passes them to every row, so initViews must run
 * before any row is built. Each click handler reads the row's OrderAttachmentFragmentItem from the
 * view tag to get the AccessoryVo and the row's DownloadListener. AccessoryOrderUtils resolves the
 * download file, the URL and the task.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quavanor.mobile.util.FileUtils;
import com.github.syvilia.android.app.DownloadListener;
import com.github.syvilia.android.app.DownloadManager;
import com.github.syvilia.android.app.DownloadTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.OrderAttachmentFragmentItem;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.vo.AccessoryOrderUtils;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.OrderAttachmentVo;
import com.elnora.ydh.agents.widget.ConfirmDialogFragment;
import com.elnora.ydh.agents.widget.SelectActionDialogFragment;
import com.elnora.ydh.agents.widget.SelectActionListener;

import java.io.File;
import java.util.ArrayList;

//ListView 下载
public class OrderAttachmentFragment extends BaseListFragment4 {

	/**
	 * Assigned in onAttach by casting the host activity, which therefore has to implement
	 * IDataSource.
	 */
	IDataSource dataSource;

	// base download
	private View.OnClickListener onClickCancelListener;
	private View.OnClickListener onClickDownloadListener;
	private View.OnClickListener onClickOpenListener;

	/**
	 * A single instance is shared by all rows, so stopping a task goes through the same manager
	 * that started it.
	 */
	private DownloadManager downloadManager;

	public interface IDataSource {
		OrderAttachmentVo getOrderAttachmentVo();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		dataSource = (IDataSource) activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		Injector.inject(this);
		// Each listener calls the named public method on this fragment, so those method names must
		// not change.
		onClickCancelListener = new BaseOnClickListener(this, "onClickCancel");
		onClickDownloadListener = new BaseOnClickListener(this, "onClickDownload");
		onClickOpenListener = new BaseOnClickListener(this, "onClickOpen");
		downloadManager = new DownloadManager(getActivity());
	}

	/**
	 * Asks for confirmation first. On OK it looks up the item's existing task with getDownloadTask
	 * (without creating one), stops it for the row's listener and closes the dialog.
	 */
	public void onClickCancel(final View view) {
		FragmentManager fragmentManager = getChildFragmentManager();
		ConfirmDialogFragment.show(fragmentManager, "确定取消下载？", new ConfirmDialogFragment.OnConfirmDialogListener() {
			@Override
			public void onOK(ConfirmDialogFragment dialogFragment) {
				{
					OrderAttachmentFragmentItem attachmentFragmentItem = (OrderAttachmentFragmentItem) view.getTag();
					AccessoryVo accessoryVo = attachmentFragmentItem.getModel();
					DownloadListener<Integer, DownloadTask> downloadListener = attachmentFragmentItem.downloadListener;
					Context applicationContext = getActivity().getApplicationContext();
					DownloadTask downloadTask = AccessoryOrderUtils.getDownloadTask(applicationContext, accessoryVo);
					downloadManager.stop(downloadTask, downloadListener);
					dialogFragment.dismiss();
				}

			}
		});
	}

	/**
	 * If the target file already exists, the user chooses between downloading again and opening
	 * it; otherwise the download starts at once. For example, a second tap on a finished
	 * attachment shows the choice dialog and does not start a new download.
	 */
	public void onClickDownload(final View view) {
		OrderAttachmentFragmentItem attachmentFragmentItem = (OrderAttachmentFragmentItem) view.getTag();
		final DownloadListener<Integer, DownloadTask> downloadListener = attachmentFragmentItem.downloadListener;
		final AccessoryVo accessoryVo = attachmentFragmentItem.getModel();
		// The application context is used for all lookups and is captured by the dialog callbacks
		// below.
		final Context context = getActivity().getApplicationContext();
		final File downloadFile = AccessoryOrderUtils.getDownloadFile(context, accessoryVo);
		String downloadUrl = AccessoryOrderUtils.getDownloadUrl(context, accessoryVo);
		debug("downloadUrl=" + downloadUrl);
		debug("downloadFile=" + downloadFile);
		boolean exists = downloadFile.exists();
		debug("downloadFile.exists=" + exists);
		if (exists) {
			FragmentManager fragmentManager = getChildFragmentManager();
			SelectActionDialogFragment.show(fragmentManager, new SelectActionListener() {

				@Override
				public void onReDownLoadClick() {
					debug("onReDownLoadClick");
					// The existing copy is deleted quietly, ignoring errors, before the task is
					// fetched or created and started again.
					FileUtils.deleteQuietly(downloadFile);
					DownloadTask downloadTask = AccessoryOrderUtils.getDownloadTaskOrNew(context, accessoryVo);
					downloadManager.start(downloadTask, downloadListener);
				}

				@Override
				public void onOpenClick() {
					debug("onOpenClick");
					AppHelper.openFile(context, downloadFile);
				}
			});
		} else {
			DownloadTask downloadTask = AccessoryOrderUtils.getDownloadTaskOrNew(context, accessoryVo);
			downloadManager.start(downloadTask, downloadListener);
		}

	}

	/**
	 * Resolves the same download path as onClickDownload and passes it to AppHelper.openFile.
	 */
	public void onClickOpen(View view) {
		Context applicationContext = getActivity().getApplicationContext();
		OrderAttachmentFragmentItem attachmentFragmentItem = (OrderAttachmentFragmentItem) view.getTag();
		AccessoryVo accessoryVo = attachmentFragmentItem.getModel();
		File realFile = AccessoryOrderUtils.getDownloadFile(applicationContext, accessoryVo);
		AppHelper.openFile(applicationContext, realFile);
	}

	@Override
	protected int getPageSize() {
		// With an unlimited page size, one refresh is meant to cover the whole attachment list,
		// which matches doInBackgroundLoadMore returning null.
		return Integer.MAX_VALUE;
	}

	@Override
	protected void initViewListView(View contentView) {
		super.initViewListView(contentView);
		// Pull gestures are turned off because the list is loaded in full and has no more pages to
		// fetch.
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// convertView is not reused: a new row is built on every call and given the shared
		// listeners and download manager.
		OrderAttachmentFragmentItem attachmentFragmentItem = new OrderAttachmentFragmentItem(getActivity());
		attachmentFragmentItem.model = (AccessoryVo) internalListAdapter.getItem(position);
		attachmentFragmentItem.onClickCancelListener = onClickCancelListener;
		attachmentFragmentItem.onClickDownloadListener = onClickDownloadListener;
		attachmentFragmentItem.onClickOpenListener = onClickOpenListener;
		attachmentFragmentItem.downloadManager = downloadManager;
		return attachmentFragmentItem.buildView();
	}

	@Override
	protected Object doInBackgroundRefresh() {
		return dataSource.getOrderAttachmentVo();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public ArrayList doInBackgroundLoadMore() {
		return null;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Tapping a row only shows its position in a toast.
		toShowToast("position:" + position);
	}

}
