/*
 * Shows a downloadable order attachment with its name, size, a status indicator and one action
 * button: download, cancel or open. initViews tags and wires the three buttons and attaches a
 * fresh listener to the download task found for the model. That listener reacts to progress, add,
 * finish, stop, delete and error events. It moves the progress wheel, keeps the app's URL-keyed
 * memory cache of tasks in step, and recomputes the status view and action. bindViews uses the
 * same recompute step.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;

import com.common.util.DownloadTaskUtils;
import com.common.util.ProgressWheelUtils;
import com.common.util.ViewAnimatorUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.github.syvilia.android.app.DownloadListener;
import com.github.syvilia.android.app.DownloadManager;
import com.github.syvilia.android.app.DownloadTask;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.vo.AccessoryOrderUtils;
import com.elnora.ydh.agents.o.vo.AccessoryVo;

public class OrderAttachmentFragmentItem extends BaseItemLayout6 {

    public View.OnClickListener onClickDownloadListener;
    public View.OnClickListener onClickCancelListener;
    public View.OnClickListener onClickOpenListener;
    public DownloadListener<Integer, DownloadTask> downloadListener;
    public DownloadManager downloadManager;

    public OrderAttachmentFragmentItem(Context context) {
        super(context);
    }


    @Override
    public void initViews() {
        super.initViews();

        viewHolder.btnDownload.setTag(this);
        viewHolder.btnDownload.setOnClickListener(onClickDownloadListener);
        viewHolder.btnCancel.setTag(this);
        viewHolder.btnCancel.setOnClickListener(onClickCancelListener);
        viewHolder.btnOpen.setTag(this);
        viewHolder.btnOpen.setOnClickListener(onClickOpenListener);

        // The download task is looked up from the model at this point, so the model must already
        // be set when initViews runs.
        downloadListener = new MyDownloadListener();

        AccessoryVo item = getModel();
        DownloadTask downloadTask = AccessoryOrderUtils.getDownloadTask(context, item);
        DownloadTaskUtils.setDownloadListener(downloadTask, downloadListener);
    }

    public AccessoryVo getModel() {
        return (AccessoryVo) model;
    }

    /**
     * As an inner class it reads this row's viewHolder and model, so the events update the row
     * that created it.
     */
    private class MyDownloadListener extends DownloadListener<Integer, DownloadTask> {

        @Override
        public void onProgressUpdate(Integer... values) {
            // Only the first progress value is used, and it is passed to the wheel as the progress
            // amount.
            Integer value = values[0];
            debug("正在下载:{}", value);

            // Every tick forces the wheel and the cancel button into view, whatever the last
            // status recompute showed.
            ViewAnimatorUtils.setDisplayedChild(viewHolder.vaDownloadStatus, viewHolder.pwProgressbar);
            ViewAnimatorUtils.setDisplayedChild(viewHolder.vaActions, viewHolder.btnCancel);

            ProgressWheelUtils.setProgress(viewHolder.pwProgressbar, value);
        }

        @Override
        public void onFinish() {
            debug("下载完成");
            toUpdateViewStatusAndAction();
        }

        @Override
        public void onStop(DownloadTask downloadTask) {
            debug("下载停止");

            debug("删除下载任务");
            // A stopped task is deleted for good, and this listener is passed along as the
            // callback for that deletion.
            downloadManager.deleteforever(downloadTask, this);
        }

        @Override
        public void onAdd(DownloadTask downloadTask) {
            debug("添加下载任务...成功");
            debug("开始将下载任务加入到内存缓存");
            AppManager appManager = AppManager.getInstance(context);

            // The task is cached under its URL, which is the same key onDelete uses to clear it.
            appManager.putValueToMemoryCache(downloadTask.getUrl(), downloadTask);

            debug("将下载任务加入到内存缓存...成功");

            toUpdateViewStatusAndAction();
        }

        @Override
        public void onError(Throwable e) {
            // An error only shows a message naming the file. The status views keep whatever they
            // last showed.
            AndroidUtils.showMsg(context, context.getString(R.string.tpl_download_failed,
                    AccessoryOrderUtils.getDownloadFileName(context, getModel())));
        }

        @Override
        public void onDelete(DownloadTask downloadTask) {
            debug("删除下载任务...成功");

            debug("开始将下载任务从内存缓存移除");
            AppManager appManager = AppManager.getInstance(context);
            appManager.clearDownloadTask(downloadTask.getUrl());
            debug("将下载任务从内存缓存移除...成功");

            toUpdateViewStatusAndAction();
        }
    }

    private void toUpdateViewStatusAndAction() {
        debug("更新下载状态和操作按钮");

        // Status codes map as follows. 1 and 3 show the stop icon with the download button. 2
        // shows the wheel with the cancel button. 5 shows the tick with the open button. Any other
        // value leaves both animators unchanged.
        int downloadStatus = AccessoryOrderUtils.getDownloadStatus(context, getModel());

        switch (downloadStatus) {
            case 1:
                ViewAnimatorUtils.setDisplayedChild(viewHolder.vaDownloadStatus, viewHolder.ivStop);
                break;
            case 2:
                ViewAnimatorUtils.setDisplayedChild(viewHolder.vaDownloadStatus, viewHolder.pwProgressbar);
                break;
            case 3:
                ViewAnimatorUtils.setDisplayedChild(viewHolder.vaDownloadStatus, viewHolder.ivStop);
                break;
            case 5:
                ViewAnimatorUtils.setDisplayedChild(viewHolder.vaDownloadStatus, viewHolder.ivTick2);
                break;
        }

        switch (downloadStatus) {
            case 1:
                ViewAnimatorUtils.setDisplayedChild(viewHolder.vaActions, viewHolder.btnDownload);
                break;
            case 2:
                ViewAnimatorUtils.setDisplayedChild(viewHolder.vaActions, viewHolder.btnCancel);
                break;
            case 3:
                ViewAnimatorUtils.setDisplayedChild(viewHolder.vaActions, viewHolder.btnDownload);
                break;
            case 5:
                ViewAnimatorUtils.setDisplayedChild(viewHolder.vaActions, viewHolder.btnOpen);
                break;
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();

        AccessoryVo item = getModel();

        ViewUtils.setText(viewHolder.tvName, item.getName());
        // The raw size goes through AppHelper.getSizeDesc before it is shown, rather than being
        // displayed as a number.
        ViewUtils.setText(viewHolder.tvSizeDesc, AppHelper.getSizeDesc(item.getSize()));
        toUpdateViewStatusAndAction();
    }
}
