package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

/**
 * Stand-in for Umeng's online-parameter callback (no registry serves it).
 */
public interface UmengOnlineConfigureListener {

    void onDataReceived(JSONObject data);
}
