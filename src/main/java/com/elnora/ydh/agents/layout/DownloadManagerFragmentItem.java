/*
 * Shows one download task (the model, cast to DownloadTask) as a list row with redownload, delete,
 * cancel and open actions. Redownload, delete and cancel each go through a confirm dialog on
 * fragmentManager, which must be set before any of these clicks. The downloadListener field
 * receives progress and lifecycle callbacks from MyDownloadManager. It switches vaDownloadStatus
 * between its finished and progress children and vaActions between the cancel and open buttons.
 * Deleting a running task is done in two steps: stop first, then onStop deletes it, and onDelete
 * reports the row to OnDeleteListener so the owner can remove it.
 */
package com.elnora.ydh.agents.layout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.common.util.DownloadTaskUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.github.syvilia.android.app.DownloadListener;
import com.github.syvilia.android.app.DownloadTask;
import com.github.syvilia.android.app.mydownloader.MyDownloadManager;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.widget.ConfirmDialogFragment;

import java.io.File;

public class DownloadManagerFragmentItem extends BaseItemLayout5 {

    /**
     * Created lazily by getMyDownloadManager; use that method rather than this field directly.
     */
    private MyDownloadManager myDownloadManager;
    private FragmentManager fragmentManager;
    private OnDeleteListener onDeleteListener;
    /**
     * Only chooses the up or down arrow in toUpdateViewIvExpandable; setExpended does not redraw
     * the arrow by itself.
     */
    private boolean expended;
    /**
     * Last percentage reported by onProgressUpdate; null until the first report arrives.
     */
    private Integer downloadPresent;

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public OnDeleteListener getOnDeleteListener() {
        return onDeleteListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public DownloadManagerFragmentItem(Context context) {
        super(context);
    }

    /**
     * Gives a yes or no word for the debug messages below.
     */
    private String getBoolString(boolean b) {
        return b ? "是" : "否";
    }

    /**
     * The task is restarted from scratch when it is not running, or when it is running with no
     * listener attached. A running task that still has a listener is left alone, and the user is
     * told it is already downloading.
     */
    public void onClickBtnRedownload(View v) {

        ConfirmDialogFragment.show(fragmentManager, "重新下载文件会覆盖已下载文件，是否确定？", new ConfirmDialogFragment.OnConfirmDialogListener() {

            @Override
            public void onOK(ConfirmDialogFragment dialog) {
                try {

                    debug("开始重新下载");
                    final DownloadTask downloadTask = (DownloadTask) model;
                    // status 2: downloading
                    final boolean downloading = downloadTask.getStatus() == 2;
                    debug("下载任务是否正在下载:" + getBoolString(downloading));

                    if (!downloading) {
                        debug("删除下载任务");
                        // The old record is removed forever before starting, so the new run
                        // replaces the previous download.
                        getMyDownloadManager().deleteDownloadTaskForever(downloadTask);
                        debug("开启下载任务");
                        getMyDownloadManager().start(downloadTask, downloadListener);

                    } else {

                        final DownloadListener taskListener = downloadTask.getListener();
                        // a running task without a listener is restarted
                        final boolean listenerIsExit = taskListener == null;
                        debug("下载任务的监听器是否存在:" + getBoolString(listenerIsExit));

                        if (listenerIsExit) {

                            debug("删除下载任务");
                            getMyDownloadManager().deleteDownloadTaskForever(downloadTask);
                            debug("开启下载任务");
                            getMyDownloadManager().start(downloadTask, downloadListener);

                        } else {

                            debug("提示下载任务正在下载");
                            AndroidUtils.showMsg(context, "任务正在下载");
                        }
                    }

                } finally {
                    // The dialog is dismissed even if a download manager call throws.
                    dialog.dismiss();
                }
            }
        });
    }

    public void onClickBtnDelete(View v) {

        onClickBtnDelete(v, "删除后下载记录会被删除，是否确定？");
    }

    /**
     * Shared by delete and cancel, which differ only in the confirmation text.
     */
    private void onClickBtnDelete(View v, String msg) {

        ConfirmDialogFragment.show(fragmentManager, msg, new ConfirmDialogFragment.OnConfirmDialogListener() {

            @Override
            public void onOK(ConfirmDialogFragment dialog) {
                try {

                    final DownloadTask downloadTask = (DownloadTask) model;
                    // A running task (status 2) is only stopped here; the actual deletion happens
                    // later in downloadListener.onStop.
                    if (downloadTask.getStatus() == 2) {

                        getMyDownloadManager().stop(downloadTask, downloadListener);

                    } else {

                        deleteDownloadTask();
                    }

                } finally {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * The manager reports completion through downloadListener.onDelete, which notifies
     * onDeleteListener.
     */
    private void deleteDownloadTask() {
        final DownloadTask downloadTask = (DownloadTask) model;
        getMyDownloadManager().delete(downloadTask, downloadListener);
    }

    public void onClickBtnCancel(View v) {

        onClickBtnDelete(v, "取消后下载记录会被删除，是否确定？");
    }

    @Override
    public void initViews() {
        super.initViews();

        initViewProgressbar();
        initViewExpandableViewId();
    }

    private void initViewExpandableViewId() {
        // Lets a click handler on the expandable view find this row from the view it receives.
        viewHolder.expandable.setTag(this);
    }

    private void initViewProgressbar() {
        // Clears all padding on the progress wheel.
        viewHolder.pwProgressbar.setPaddingLeft(0);
        viewHolder.pwProgressbar.setPaddingRight(0);
        viewHolder.pwProgressbar.setPaddingTop(0);
        viewHolder.pwProgressbar.setPaddingBottom(0);
    }

    @Override
    protected void autoBindViews() {
        for (Integer id : idSet) {

            if (id == R.id.tvSizeDesc) {

                final DownloadTask downloadTask = (DownloadTask) model;
                ViewUtils.setText(viewHolder.tvSizeDesc, AppHelper.getSizeDesc(downloadTask.getSize()));

            } else if (id == R.id.pwProgressbar) {

                final DownloadTask downloadTask = (DownloadTask) model;
                // Hooks this row's listener to the task so that later progress and lifecycle
                // events update this row.
                DownloadTaskUtils.setDownloadListener(downloadTask, downloadListener);

            } else if (id == R.id.vaDownloadStatus) {

                toUpdateViewDownloadStatus();

            } else if (id == R.id.ivStop) {

                // nothing to bind

            } else if (id == R.id.ivExpandable) {

                toUpdateViewIvExpandable();

            } else {
                bindView(id);
            }
        }
    }

    public void toUpdateViewIvExpandable() {
        if (expended) {
            viewHolder.ivExpandable.setImageResource(R.drawable.ic_up_arrow);
        } else {
            viewHolder.ivExpandable.setImageResource(R.drawable.ic_down_arrow);
        }
    }

    /**
     * Maps task state to the status view. Status 5 shows child 0. Status 2 shows child 2 while no
     * percentage is known or below 100, and child 0 at 100. Any other status leaves the view
     * unchanged.
     */
    protected void toUpdateViewDownloadStatus() {

        final DownloadTask downloadTask = (DownloadTask) model;
        final int status = downloadTask.getStatus();

        // status 5: finished, status 2: downloading
        if (status == 5) {

            setDownloadStatusDisplayedChild(0);

        } else if (status == 2) {

            if (downloadPresent == null) {

                setDownloadStatusDisplayedChild(2);

            } else {

                if (downloadPresent == 100) {

                    setDownloadStatusDisplayedChild(0);

                } else {

                    setDownloadStatusDisplayedChild(2);
                    // Converts the percentage into degrees for the wheel; for example, 25 becomes
                    // 25 * 360 / 100 = 90. Multiplying before the integer divide keeps small
                    // values: 1 becomes 3, not 0.
                    viewHolder.pwProgressbar.setProgress(downloadPresent * 360 / 100);
                }
            }
        }
    }

    private void setDownloadStatusDisplayedChild(int index) {

        // Checks the currently shown child so repeated progress updates don't set the same child
        // again.
        final int curIndex = viewHolder.vaDownloadStatus.getDisplayedChild();

        if (curIndex == index) {
            return;
        }

        viewHolder.vaDownloadStatus.setDisplayedChild(index);
    }

    DownloadListener<Integer, DownloadTask> downloadListener = new DownloadListener<Integer, DownloadTask>() {

        @Override
        public void onProgressUpdate(Integer... values) {

            // Only the first value is used, as the percentage.
            downloadPresent = values[0];

            debug("persent=" + downloadPresent);

            toUpdateViewDownloadStatus();
        }

        @Override
        public void onAdd(DownloadTask task) {

            debug("onAdd");
        }

        @Override
        public void onStart() {

            // While a download runs, the actions area offers cancel.
            setActionsDisplayedChild(viewHolder.btnCancel);
        }

        @Override
        public void onDelete(DownloadTask task) {

            debug("onDelete");

            if (onDeleteListener != null) {
                onDeleteListener.onDelete(DownloadManagerFragmentItem.this);
            }
        }

        @Override
        public void onStop(DownloadTask task) {

            debug("onStop");

            // Completes the delete-while-running flow started in onClickBtnDelete.
            deleteDownloadTask();
        }

        @Override
        public void onFinish() {

            debug("onFinish");

            // Once finished, the actions area offers opening the file.
            setActionsDisplayedChild(viewHolder.btnOpen);
        }
    };

    public void onClickCpbDownload(View v) {

        debug("您点击了下载按钮");
    }

    private void setActionsDisplayedChild(View view) {
        // indexOfChild gives -1 if the view is not a direct child of vaActions.
        final int index = viewHolder.vaActions.indexOfChild(view);
        viewHolder.vaActions.setDisplayedChild(index);
    }

    private MyDownloadManager getMyDownloadManager() {

        if (myDownloadManager == null) {
            // The cast requires this row to have been created with an Activity context.
            myDownloadManager = new MyDownloadManager((Activity)context);
        }

        return myDownloadManager;
    }

    public void setExpended(boolean expended) {
        this.expended = expended;
    }

    public void onClickBtnOpen(View v) {

        if (isDownloadFileExist()) {
            AppHelper.openFile(context, getDownloadFile());
        } else {
            AndroidUtils.showMsg(context, "文件不存在");
        }
    }

    private DownloadTask getDownloadTask() {
        return (DownloadTask) model;
    }

    private boolean isModelExist() {
        return model != null;
    }

    private boolean isDownloadFileExist() {

        final File file = getDownloadFile();
        return file != null && file.exists();
    }

    /**
     * Returns null when there is no model or the task has no path; isDownloadFileExist treats null
     * as missing.
     */
    private File getDownloadFile() {

        File file =  null;

        if (isModelExist()) {

            final String path = getDownloadTask().getPath();
            if (path != null) {
                file = new File(path);
            }
        }

        return file;
    }

    /**
     * Implemented by the row's owner to drop this row after its task is deleted.
     */
    public interface OnDeleteListener {

        void onDelete(DownloadManagerFragmentItem item);
    }
}
