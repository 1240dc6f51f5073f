/*
 * Hosts the login screen with a theme-coloured status bar and closes itself whenever a
 * FinishActivityEvent is posted; other screens open it through startLoginActivity.
 */
package com.elnora.ydh.agents.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.base.BaseSimpleActivity;
import com.elnora.ydh.agents.data.event.FinishActivityEvent;
import com.elnora.ydh.agents.utils.manager.StatusBarColorManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CordovaLoginActivity extends BaseSimpleActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_cordova_login;
    }


    @Override
    protected boolean isUseImmersion() {
        return true;
    }
    @Override
    protected void initStatusBarColor() {
        // On API 21 and up the colour goes through setStatusBarColorOther, on 19 and 20 through
        // setStatusBarColor, and below 19 nothing is changed.
        if (isUseImmersion()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarColorManager.setStatusBarColorOther(this, getResources().getColor(R.color.theme_color), false);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StatusBarColorManager.setStatusBarColor(this, getResources().getColor(R.color.theme_color), false);
            }
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }
    /**
     * Any FinishActivityEvent closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishThisEvent(FinishActivityEvent event) {
        finish();
    }

    /**
     * Static launcher used by GuideActivity once the guide is finished.
     */
    public static void startLoginActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CordovaLoginActivity.class);
        activity.startActivity(intent);
    }

}
