/*
 * A network hint screen with one button that opens the system wireless settings.
 */
package com.elnora.ydh.agents.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.base.BaseSimpleActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Network hint screen reached from the web view's error page; its button opens the system's
 * network settings.
 */
public class NetworkActivity extends BaseSimpleActivity {

    /**
     * The screen is started from the given Activity, so no new-task flag is needed.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, NetworkActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_network;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.btnNetworkSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the platform wireless settings screen; this screen stays on the back stack
                // beneath it.
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                // Reports the click to the Sensors Data analytics SDK after the settings screen is
                // launched.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
