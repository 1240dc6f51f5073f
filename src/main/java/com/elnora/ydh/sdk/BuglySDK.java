/*
 * Configures the Bugly crash-report and upgrade library and exposes it through three small
 * interfaces. init sets Beta upgrade options and a reporting channel, then calls Bugly.init;
 * setUserId tags crash reports, and checkUpgrade forwards to Beta. With autoCheckUpgrade off,
 * upgrade checks are left to checkUpgrade.
 */
package com.elnora.ydh.sdk;

import android.content.Context;
import android.util.Log;

import com.elnora.update.R;
import com.elnora.ydh.agents.app.AndroidManifestUtils;
import com.elnora.ydh.agents.ui.activity.WelcomeActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglySDK implements ISDK, ICrashSDK,IUpdateSDK {

    @Override
    public void init(Context context) {
        // The Beta fields are set before Bugly.init so they are in place when initialization reads
        // them; WelcomeActivity is listed so the upgrade dialog is kept off it.
        Beta.upgradeDialogLayoutId = R.layout.bugly_update_dialog;
        Beta.autoCheckUpgrade = false;
        Beta.canNotShowUpgradeActs.add(WelcomeActivity.class);
        Beta.initDelay = 5000; //延迟5秒初始化
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        IChannelSource channelSource = new BuglyChannelSource(context);
        strategy.setAppChannel(channelSource.getChannel());

        /**** Bugly SDK初始化
         * * 参数1：上下文对象
         * * 参数2：APPID，从清单的BUGLY_APP_ID元数据读取
         * * 参数3：是否开启debug模式，true表示打开debug模式， false表示关闭调试模式
         */
        Bugly.init(context, AndroidManifestUtils.getMetaValue(context, "BUGLY_APP_ID"), false, strategy);
    }

    @Override
    public void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }

    @Override
    public void checkUpgrade(boolean isManual,boolean isSilence) {
        Log.d("bugly","checkUpgrade: isManual:" + isManual + ",isSilence:" + isSilence);
        Beta.checkUpgrade(isManual,isSilence);
    }

}
