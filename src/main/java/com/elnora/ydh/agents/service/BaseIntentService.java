/*
 * Base for the app's IntentService subclasses that adds debug tracing of the service lifecycle
 * without changing it. Each overridden callback logs the concrete subclass's simple name with the
 * callback name, then delegates to the IntentService implementation and returns its result
 * unchanged. Subclasses therefore keep the platform's queueing and worker-thread behaviour. The
 * shared static logger is also used directly by subclasses for their own messages.
 */
package com.elnora.ydh.agents.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.elnora.log.LoggerFactory;

import org.slf4j.Logger;

public abstract class BaseIntentService extends IntentService {
    /**
     * Public and static, so every subclass writes to the same "YDH" logger; SyncIntentService logs
     * its sync progress through it.
     */
    public static Logger logger = LoggerFactory.getLogger("YDH");

    /**
     * The name is handed to IntentService, which uses it to name its worker thread.
     */
    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // getClass() resolves to the runtime subclass, so a SyncIntentService instance logs
        // "SyncIntentService onStart" rather than the base class name.
        logger.debug("{} onStart", getClass().getSimpleName());
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        logger.debug("{} onDestroy", getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        logger.debug("{} onBind", getClass().getSimpleName());
        return super.onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.debug("{} onUnbind", getClass().getSimpleName());
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        logger.debug("{} onCreate", getClass().getSimpleName());
        super.onCreate();
    }

    @Override
    public void onRebind(Intent intent) {
        logger.debug("{} onRebind", getClass().getSimpleName());
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.debug("{} onStartCommand", getClass().getSimpleName());
        // Returning the superclass value keeps IntentService's own restart policy for the service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        logger.debug("{} onConfigurationChanged", getClass().getSimpleName());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        logger.debug("{} onLowMemory", getClass().getSimpleName());
        super.onLowMemory();
    }

}
