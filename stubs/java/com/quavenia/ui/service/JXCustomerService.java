package com.quavenia.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the Jiaxin customer-service SDK's background service (no registry serves it): it
 * connects to nothing.
 */
public class JXCustomerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
