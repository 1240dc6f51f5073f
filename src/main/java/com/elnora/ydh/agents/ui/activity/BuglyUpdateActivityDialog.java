/*
 * Dialog-styled activity that shows Bugly upgrade details and drives the APK download through
 * Beta. onCreate inflates the layout supplied by UpdateAppManager, fills its tagged views from
 * Beta.getUpgradeInfo(), and registers a download listener that rewrites the confirm button as
 * progress arrives; onDestroy unregisters it. The confirm button's text always follows the
 * DownloadTask status through updateBtn, and an already verified APK overrides it with the install
 * label. An upgradeType of 2 (forced upgrade) hides the cancel button, blocks the back key and
 * disables closing by an outside touch.
 */
package com.elnora.ydh.agents.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnora.update.UpdateAppManager;
import com.elnora.update.UpdateUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

import java.io.File;

/**
 * 弹窗的Activity
 */
public class BuglyUpdateActivityDialog extends Activity {

    public static final String KEY_UPDATE_INFO = "key_update_info";
    private static final String TAG = "UpdateAppActivityDialog";
    private View mRootView;
    /**
     * Expected location of the downloaded APK, named after its MD5 inside the update download
     * directory.
     */
    private File mApkFile;
    private Button mBtnConfirm;
    private File mTmpFile;
    private boolean isDownloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up by tag rather than id, so this layout must carry the tags
        // beta_title, beta_upgrade_info, beta_upgrade_feature, beta_cancel_button,
        // beta_confirm_button and line.
        mRootView = LayoutInflater.from(this).inflate(UpdateAppManager.getUpgradeDialogLayoutId(),null);
        setContentView(mRootView);
        initViewData();
        //下载进度回调，在onDestroy中移除
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                // updateBtn sets the status label first, and the percentage written next replaces
                // it. Long arithmetic truncates, e.g. 3,000,000 of 12,000,000 bytes gives
                // 3,000,000*100/12,000,000 = 25, shown as "25%".
                updateBtn(downloadTask);
                mBtnConfirm.setText(downloadTask.getSavedLength() * 100 / downloadTask.getTotalLength() + "%");
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                updateBtn(downloadTask);
                mBtnConfirm.setText("立即安装");
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int code, String msg) {
                updateBtn(downloadTask);
                mBtnConfirm.setText("下载失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreate so download callbacks stop writing to this
        // destroyed activity's button.
        Beta.unregisterDownloadListener();
    }

    private void initViewData() {

        // The current download task supplies the initial button label as well as the logged saved
        // length.
        DownloadTask downloadTask = Beta.getStrategyTask();
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        Log.d(TAG, "initViewData: getSavedLength:" + downloadTask.getSavedLength() + ",apkUrl:" + upgradeInfo.apkUrl);

        TextView title = (TextView) mRootView.findViewWithTag("beta_title");
        String titleInfo = upgradeInfo.title;
        // An empty title keeps whatever text the layout defines; the version and feature views
        // below follow the same rule.
        if (!TextUtils.isEmpty(titleInfo)) title.setText(titleInfo);

        TextView upgradeInfo1 = (TextView) mRootView.findViewWithTag("beta_upgrade_info");
        String newInfo = upgradeInfo.versionName;

        if (!TextUtils.isEmpty(newInfo)) {
            // Version name is prefixed with "V", e.g. "2.3.1" becomes "V2.3.1".
            upgradeInfo1.setText("V" + newInfo);
        }


        TextView feature = (TextView) mRootView.findViewWithTag("beta_upgrade_feature");
        String featureInfo = upgradeInfo.newFeature;
        if (!TextUtils.isEmpty(featureInfo)) feature.setText(featureInfo);

        Button cancel = (Button) mRootView.findViewWithTag("beta_cancel_button");
        mBtnConfirm = (Button) mRootView.findViewWithTag("beta_confirm_button");

        View line = mRootView.findViewWithTag("line");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancleUpdate();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmUpdate();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Label from the task status is set first so that the verified-file check below can
        // override it with the install label.
        updateBtn(downloadTask);

        if (upgradeInfo.upgradeType == 2) {//强制升级
            cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        String apkMd5 = upgradeInfo.apkMd5;
        if (!TextUtils.isEmpty(apkMd5)) {
            // If a file named "<md5>.apk" already exists and passes UpdateUtils.verify, the button
            // offers installation whatever the task status says.
            mApkFile = new File(UpdateUtils.getDownloadDir(this), apkMd5 + ".apk");
            if (UpdateUtils.verify(mApkFile)) {//已经下载好了
                mBtnConfirm.setText("立即安装");
            }
        }

        // Runs last, once the upgrade info and task status are known.
        udpateFinishOnTouchOutside();
    }

    private void updateBtn(DownloadTask downloadTask) {
        // Status 1 shows the install label; 0, 4 and 5 show start download; 2 shows pause; 3 shows
        // resume download; any other value leaves the current text unchanged.
        switch (downloadTask.getStatus()) {
            case 1:
                mBtnConfirm.setText("立即安装");
                break;
            case 0:
            case 4:
            case 5:
                mBtnConfirm.setText("开始下载");
                break;
            case 2:
                mBtnConfirm.setText("暂停");
                break;
            case 3:
                mBtnConfirm.setText("继续下载");
                break;
        }
    }

    /**
     * 取消升级
     */
    private void onCancleUpdate() {
        // Cancels any running download before closing, so leaving the dialog also stops the
        // transfer.
        Beta.cancelDownload();
        finish();
    }

    /**
     * 确定升级
     */
    private void onConfirmUpdate() {
        DownloadTask downloadTask = Beta.startDownload();
        updateBtn(downloadTask);
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        // For a non-forced upgrade, the dialog closes once the task reaches status 2 (the one
        // labelled pause) and the download continues in Beta. A forced upgrade keeps the dialog
        // open so its progress stays visible.
        if (upgradeInfo.upgradeType != 2 && downloadTask.getStatus() == 2) {
            finish();
        }
    }

    private void udpateFinishOnTouchOutside() {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        DownloadTask downloadTask = Beta.getStrategyTask();
        // Tapping outside dismisses the dialog only when the upgrade is not forced and the task is
        // not in status 2.
        setFinishOnTouchOutside(upgradeInfo.upgradeType != 2 && downloadTask.getStatus() != 2);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (keyCode == KeyEvent.KEYCODE_BACK && upgradeInfo.upgradeType == 2) {//强制升级时屏蔽返回键
            // Consuming the back key here means a forced upgrade can only be left through the
            // confirm flow.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to the Sensors push tracking helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
