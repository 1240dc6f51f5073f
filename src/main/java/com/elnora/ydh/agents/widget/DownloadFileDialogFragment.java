/*
 * Dialog fragment that downloads a URL into a file and shows its progress. show stores the URL and
 * target File in the arguments and the listener in a field. Once the views exist, afterViews
 * starts a MyDownloadTask on Constants.CACHED_THREAD_POOL with those two values. Progress updates
 * reveal and fill the bar and percent text, and a non-null result reports success. Cancel
 * dismisses and reports cancellation, and onDestroy cancels the task.
 */
package com.elnora.ydh.agents.widget;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.android.task.DownloadTask;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.R;

import java.io.File;

public class DownloadFileDialogFragment extends BaseDialogFragment {

	public interface OnDownloadFileDialogListener {

		public void onCancel(DownloadFileDialogFragment downloadFileDialogFragment);

		public void onDownloadSuccess(DownloadFileDialogFragment downloadFileDialogFragment);

	}

	/**
	 * Argument keys under which show stores the file and URL, and under which getDownloadFile and
	 * getDownloadUrl read them back.
	 */
	private static final String DOWNLOAD_FILE = "DownloadFile";
	private static final String DOWNLOAD_URL = "DownloadUrl";
	private TextView tvMessage;
	private Button btnCancel;
	private ProgressBar pbDownload;
	private TextView tvProgress;
	private OnDownloadFileDialogListener onDownloadFileDialogListener;
	/**
	 * Created in executeDownloadTask once the views are ready; onDestroy hands it to
	 * AndroidUtils.cancelTask.
	 */
	private MyDownloadTask downloadTask;

	public static void show(FragmentManager fragmentManager, String downloadUrl, File downloadFile,
			OnDownloadFileDialogListener onDownloadFileDialogListener) {
		show(fragmentManager, downloadUrl, downloadFile, onDownloadFileDialogListener,
				DownloadFileDialogFragment.class.getSimpleName());
	}

	public static void show(FragmentManager fragmentManager, String downloadUrl, File downloadFile,
			OnDownloadFileDialogListener onDownloadFileDialogListener, String dialogFragmentKey) {
		DownloadFileDialogFragment dialogFragment = new DownloadFileDialogFragment();
		Bundle args = new Bundle();
		args.putString(DOWNLOAD_URL, downloadUrl);
		args.putSerializable(DOWNLOAD_FILE, downloadFile);
		dialogFragment.setArguments(args);
		dialogFragment.setOnDownloadFileDialogListener(onDownloadFileDialogListener);
		dialogFragment.show(fragmentManager, dialogFragmentKey);
	}

	public void cancelDownloadTask() {
		AndroidUtils.cancelTask(downloadTask);
	}

	public OnDownloadFileDialogListener getOnDownloadFileDialogListener() {
		return onDownloadFileDialogListener;
	}

	public void setOnDownloadFileDialogListener(OnDownloadFileDialogListener onDownloadFileDialogListener) {
		this.onDownloadFileDialogListener = onDownloadFileDialogListener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.download_file_dialog_fragment;
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		toDownloadFile();
	}

	/**
	 * 下载文件
	 */
	private void toDownloadFile() {
		executeDownloadTask();
	}

	/**
	 * 初始化下载进度
	 */
	private void initViewDownloadProgress() {
		pbDownload = (ProgressBar) findViewById(R.id.pbDownload);
		// The bar stays hidden until the first progress update makes it visible.
		pbDownload.setVisibility(View.GONE);
		tvProgress = (TextView) findViewById(R.id.tvProgress);
	}

	@Override
	protected void initViews() {
		super.initViews();
		tvMessage = (TextView) findViewById(R.id.tvMessage);

		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// dismiss is requested before onCancel is called; the download task itself is
				// cancelled from onDestroy, not from this click.
				dismiss();
				if (onDownloadFileDialogListener != null) {
					onDownloadFileDialogListener.onCancel(getDownloadFileDialogFragment());
				}
			}
		});
		initViewDownloadProgress();
	}

	private DownloadFileDialogFragment getDownloadFileDialogFragment() {
		return (DownloadFileDialogFragment) getThis();
	}

	/**
	 * 执行下载
	 */
	private void executeDownloadTask() {
		downloadTask = new MyDownloadTask();
		// The task receives its parameters in this order, URL first and target file second.
		downloadTask.executeOnExecutor(Constants.CACHED_THREAD_POOL, getDownloadUrl(), getDownloadFile());
	}

	@Override
	public void onDestroy() {
		onDestroyAction();
		super.onDestroy();
	}

	private void onDestroyAction() {
		debug("onDestroyAction");
		cancelDownloadTask();
	}

	private File getDownloadFile() {
		return (File) getArgument(DOWNLOAD_FILE);
	}

	private String getDownloadUrl() {
		return (String) getArgument(DOWNLOAD_URL);
	}

	private class MyDownloadTask extends DownloadTask {

		@Override
		protected void onPostExecute(File result) {
			// A null result triggers no callback, so the listener hears neither success nor
			// cancel; on success the dialog is left open for the listener to dismiss.
			if (result != null && onDownloadFileDialogListener != null) {
				onDownloadFileDialogListener.onDownloadSuccess(getDownloadFileDialogFragment());
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			toUpdateViewProgressByPresent(getPersent(values));
		}
	}

	private void toUpdateViewProgressByPresent(int persent) {
		if (pbDownload != null) {
			pbDownload.setVisibility(View.VISIBLE);
			pbDownload.setProgress(persent);
			// Shows the integer percent with a percent sign, e.g. 45 becomes "45%"; nothing
			// happens if the views were never found.
			ViewUtils.setText(tvProgress, persent + "%");
		}

	}
}
