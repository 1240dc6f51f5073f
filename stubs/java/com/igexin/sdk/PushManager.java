package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK (no registry serves it). Push never reaches the vendor: this
 * only keeps whether push is switched on (off until turned on, for the life of the process).
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private boolean pushTurnedOn;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        // No push service to start.
    }

    public synchronized boolean isPushTurnedOn(Context context) {
        return pushTurnedOn;
    }

    public synchronized void turnOnPush(Context context) {
        pushTurnedOn = true;
    }

    public synchronized void turnOffPush(Context context) {
        pushTurnedOn = false;
    }
}
