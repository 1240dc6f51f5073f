package com.quavenia.im.chat.manager;

import android.content.Context;

/**
 * Stand-in for the Jiaxin customer-service SDK's manager (no registry serves it): it connects to
 * nothing.
 */
public class JXImManager {

    private static final JXImManager INSTANCE = new JXImManager();

    public static JXImManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey) {
    }

    public void setDebugMode(boolean debugMode) {
    }
}
