/*
 * Top of the application-context chain. On create it can turn on StrictMode thread and VM policies
 * before the parent start-up runs. It holds a shared map of download tasks keyed by string, and
 * reports multi-market pricing for the cached user.
 */
package com.elnora.ydh.agents;

import android.os.StrictMode;

import com.elnora.ydh.agents.o.vo.UserVo;
import com.github.syvilia.android.app.DownloadTask;

import java.util.HashMap;

/**
 * 项目的核心部件
 */
public class AppContext1 extends AppContextWithShare {
    public HashMap<String, DownloadTask> downloadTaskMap = new HashMap<String, DownloadTask>();

    @Override
    public void onCreate() {
        if (Constants.CONTEXT_STRICTMODE) {
            debug("开启严格模式");
            // Policies are installed before super.onCreate(), so they also watch the rest of
            // start-up.
            onCreateStrictModeThreadPolicy();
            onCreateStrictModeVmPolicy();
        }
        super.onCreate();
    }

    private void onCreateStrictModeThreadPolicy() {
        StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder();
        StrictMode.ThreadPolicy threadPolicy = builder.detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(threadPolicy);
    }

    private void onCreateStrictModeVmPolicy() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // penaltyDeath ends the process after logging any leaked SQLite object.
        StrictMode.VmPolicy vmPolicy = builder.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build();
        StrictMode.setVmPolicy(vmPolicy);
    }

    public boolean isMultiMarketPriceBoolean() {
        UserVo userVo = getUserVoFromCache();
        // With no cached user the answer is false.
        return userVo != null && userVo.isMultiMarketPriceBoolean();
    }

}
