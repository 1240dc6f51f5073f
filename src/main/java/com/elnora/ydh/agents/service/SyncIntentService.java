/*
 * Background service that runs a full commodity sync and, on failure, retries with growing delays.
 * onHandleIntent calls CommodityManager.syncAll and treats any zero entry in the returned array as
 * a failure. It then waits and calls itself again on the same intent, carrying the attempt count
 * in the intent extras. Retries stop after the fifth attempt, or when onDestroy has set the
 * destroy flag, which the wait loop polls once per second.
 */
package com.elnora.ydh.agents.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.manager.CommodityManager;

import javax.inject.Inject;

public class SyncIntentService extends BaseIntentService {
    @Inject
    CommodityManager commodityManager;
    /**
     * Volatile because onDestroy runs on the main thread while onHandleIntent polls this flag on
     * IntentService's worker thread.
     */
    volatile boolean destory;

    public SyncIntentService() {
        super(SyncIntentService.class.getSimpleName());
        Injector.inject(this);
    }

    public static final String NUMBER_OF_RETRIES = "numberOfRetries";

    /**
     * An empty array counts as success; only an entry equal to 0 marks failure.
     */
    boolean isSuccessAll(int[] syncResults) {
        for (int result : syncResults) {
            if (result == 0)
                return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destory = true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int[] syncResults = commodityManager.syncAll();
        boolean success = isSuccessAll(syncResults);
        if (success) {
            logger.debug("同步成功");
        } else {
            logger.debug("同步失败");

            int numberOfRetries;
            // A missing bundle and a missing key both give 0, so the first failure is reported as
            // attempt 0.
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                numberOfRetries = 0;
            } else {
                numberOfRetries = bundle.getInt(NUMBER_OF_RETRIES);
            }
            logger.debug("第{}次重试同步发生异常", numberOfRetries);

            numberOfRetries = numberOfRetries + 1;
            // Attempts 1 to 5 are retried; a sixth is refused.
            if (numberOfRetries <= 5) {
                int promise = numberOfRetries * 10;
                // The delay grows by 10 s per attempt and caps at 30: attempt 1 waits 10 s,
                // attempt 2 waits 20 s, and attempts 3 to 5 wait 30 s.
                int seconds = Math.min(promise, 30);
                logger.debug("{}秒后开始第{}次重试同步", seconds, numberOfRetries);
                // Sleeping in one-second steps lets the service notice destruction during the wait
                // instead of after it.
                for (int i = 0; i < seconds; i++) {
                    if (destory) {
                        logger.debug("服务已销毁，退出重试同步");
                        return;
                    }
                    SystemClock.sleep(1000);
                    logger.debug("{}", i + 1);
                    // The retry is nested in the last loop iteration, so once the recursive call
                    // returns the loop ends. Recursion depth is bounded by the five-attempt limit.
                    if (i == seconds - 1) {
                        logger.debug("开始第{}次重试同步", numberOfRetries);
                        intent.putExtra(NUMBER_OF_RETRIES, numberOfRetries);
                        onHandleIntent(intent);
                        logger.debug("已重新开启同步");
                    }
                }
            } else {
                logger.debug("重试同步次数过多，停止同步");
            }
        }

    }


}
