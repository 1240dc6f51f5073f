/*
 * Drives one downloadable attachment row whose progress bar value doubles as its state: 0 is idle,
 * -1 is failed, 100 is done, and any other value means a download is running. Clicks branch on
 * that value to start, reset, open or cancel. The model is cast to IDownloadTask and always asked
 * with index 1 for the URL, the target file, the task and the stored progress. One listener field
 * is hooked onto the manager's task on every bind, so progress callbacks reach the bar of
 * whichever row currently shows that model. fragmentManager must be set before bindViews.
 */
package com.elnora.ydh.agents.layout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.FileUtils;
import com.github.syvilia.android.app.AsycDownloadTask;
import com.github.syvilia.android.app.DownloadListener;
import com.github.syvilia.android.app.DownloadTask;
import com.github.syvilia.android.app.mydownloader.MyDownloadManager;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.IDownloadTask;
import com.elnora.ydh.agents.widget.ConfirmDialogFragment;
import com.elnora.ydh.agents.widget.SelectActionDialogFragment;
import com.elnora.ydh.agents.widget.SelectActionListener;

import java.io.File;

public class CommodityDetailAccessoryLayoutItem extends BaseItemLayout4 {
    /**
     * Used by the dialogs opened from clicks. bindViews passes a message to error() when it is
     * null.
     */
    private FragmentManager fragmentManager;
    /**
     * Created on first use by getMyDownloadManager(). That cast requires the context to be an
     * Activity.
     */
    private MyDownloadManager myDownloadManager;
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
    public CommodityDetailAccessoryLayoutItem(Context context) {
        super(context);
    }
    @Override
    public void initViews() {
        super.initViews();
        holdView(R.id.tvName);
        holdView(R.id.tvSizeDesc);
        holdView(R.id.cpbDownload,true);
    }
    /**
     * 根据进度数值更新界面进度条
     */
    private void toUpdateViewProgressByPresent(int present){
        // Besides percentages, onError passes -1 here, and onClickCpbDownload later reads that
        // value back as the failed state.
        if(viewHolder.cpbDownload != null){
            viewHolder.cpbDownload.setProgress(present);
        }
    }
    public void onClickCpbDownload(View view){
        // The bar's current value is the only download state this method reads. For example, 37
        // falls through to the last branch and asks whether to cancel.
        int progress = viewHolder.cpbDownload.getProgress();
        if(progress == 0){
            debug("开始下载");
            final File downloadFile = getDownloadFile();
            final String downloadUrl = getDownloadUrl();
            debug("downloadUrl="+downloadUrl);
            debug("downloadFile="+downloadFile);
            boolean exists = downloadFile.exists();
            debug("downloadFile.exists="+exists);
            //如果文件存在，显示弹窗供用户选择要重新下载还是打开已有文件
            //否则直接下载
            if(exists){
                SelectActionDialogFragment.show(
                        fragmentManager
                        ,new SelectActionListener(){
                            public void onReDownLoadClick(){
                                debug("onReDownLoadClick");
                                // The old file is deleted before a new task is created, so the
                                // download does not find a stale file at the target path.
                                FileUtils.deleteQuietly(downloadFile);
                                checkAndStartDownloadTask();
                            }
                            public void onOpenClick() {
                                debug("onOpenClick");
                                MyDownloadManager myDownloadManager = getMyDownloadManager();
                                // Records the existing file under its URL with the manager.
                                // Setting the bar to 100 then means the next click opens the file
                                // directly.
                                DownloadTask downloadTask = myDownloadManager.saveDownloadTaskByUrlAndFile(downloadUrl,downloadFile);
                                debug("downloadTask="+downloadTask);
                                viewHolder.cpbDownload.setProgress(100);
                                AppHelper.openFile(context,downloadFile);
                            }
                        }
                );
            }else{
                checkAndStartDownloadTask();
            }
        }else if(progress == -1){//下载失败
            // Only resets the state. The download starts on the next click, which then takes the
            // progress == 0 branch.
            viewHolder.cpbDownload.setProgress(0);
        }else if(progress == 100){//下载完成
            File downloadFile = getDownloadFile();
            AppHelper.openFile(context,downloadFile);
        }else{
            //未完成下载，确认后停止下载任务
            ConfirmDialogFragment.show(fragmentManager, "确定取消下载？",new ConfirmDialogFragment.OnConfirmDialogListener(){
                @Override
                public void onOK(ConfirmDialogFragment confirmDialogFragment) {
                    stopDownloadTask();
                    confirmDialogFragment.dismiss();
                }
            });
        }
    }
    private void stopDownloadTask(){
        // If the manager reports onStop, the listener deletes the task and reloads the stored
        // progress into the bar.
        getMyDownloadManager().stop(getDownloadTask(),downloadListener);
    }
    private File getDownloadFile(){
        return getModelObject().getDownloadFile(context,1);
    }
    private CharSequence getDownloadFileName(){
        return getModelObject().getName();
    }
    /**
     * Any stored task for index 1 is cleared first, so a fresh task is built and started with the
     * shared listener.
     */
    private void checkAndStartDownloadTask(){
        MyDownloadManager myDownloadManager = getMyDownloadManager();
        IDownloadTask task = getModelObject();
        task.clearDownloadTask(context,1);
        DownloadTask downloadTask = task.getDownloadTask(context,1,myDownloadManager);
        myDownloadManager.start(downloadTask,downloadListener);
    }
    private DownloadTask getDownloadTask(){
        MyDownloadManager myDownloadManager = getMyDownloadManager();
        return getModelObject().getDownloadTask(context,1,myDownloadManager);
    }
    private IDownloadTask getModelObject(){
        return (IDownloadTask)model;
    }
    @Override
    public void bindViews() {
        super.bindViews();
        assertNotNull(fragmentManager, "FragmentManager must not be null.");
        bindTextView(R.id.tvName);
        bindTextView(R.id.tvSizeDesc);
        // An item object may be rebound to a model whose task is still running. Pointing the
        // task's "listener" field, and the listener of its inner "task", at this instance routes
        // progress to this row. BeanUtils reaches both fields by name.
        DownloadTask downloadTask = getDownloadTask();
        BeanUtils.setFieldObject(downloadTask , "listener", downloadListener);
        AsycDownloadTask asycDownloadTask = (AsycDownloadTask)BeanUtils.getFieldObject(downloadTask, "task");
        if(asycDownloadTask != null){
            asycDownloadTask.setListener(downloadListener);
        }
        // Restores the bar from the stored progress, so the row shows downloads that advanced
        // while it was bound elsewhere.
        getDownloadTaskFromDbAndUpdateViewProgress();
    }
    private void getDownloadTaskFromDbAndUpdateViewProgress(){
        viewHolder.cpbDownload.setProgress(getModelObject().getDownloadProgress(context,1 ,getMyDownloadManager()));
    }
    private void assertNotNull(Object object,String msg){
        if(object == null){
            error(msg);
        }
    }
    private String getDownloadUrl(){
        return getModelObject().getDownloadUrl(context,1);
    }
    private MyDownloadManager getMyDownloadManager() {
        if(myDownloadManager == null){
            myDownloadManager = new MyDownloadManager((Activity)context);
        }
        return myDownloadManager;
    }
    /**
     * A single instance is shared by start, stop, delete and the reflective rebinding in
     * bindViews.
     */
    DownloadListener<Integer,DownloadTask> downloadListener = new DownloadListener<Integer,DownloadTask>() {
        @Override
        public void onProgressUpdate(Integer... values) {
            // Only the first value is used, as the percentage shown on the bar.
            Integer persent = values[0];
            debug("persent="+persent);
            toUpdateViewProgressByPresent(persent);
        }
        @Override
        public void onFinish() {
            debug("onFinish");
        }
        @Override
        public void onStop(DownloadTask change) {
            debug("onStop");
            // The stopped task is removed for good, then the bar is reloaded from the manager
            // rather than left at its last percentage.
            getMyDownloadManager().deleteforever(change,this);
            getDownloadTaskFromDbAndUpdateViewProgress();
        }
        @Override
        public void onAdd(DownloadTask change) {
            debug("onAdd");
        }
        @Override
        public void onError(Throwable e) {
            // Deletes the failed task, marks the bar -1 so the next click resets it, and shows a
            // message built from the file name.
            getMyDownloadManager().deleteforever(getDownloadTask(),this);
            toUpdateViewProgressByPresent(-1);
            AndroidUtils.showMsg(context, context.getString(R.string.tpl_download_failed,getDownloadFileName()));
        }
        @Override
        public void onDelete(DownloadTask change) {
            debug("onDelete");
        }
    };
}
