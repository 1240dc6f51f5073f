package com.elnora.ydh.agents.ui.activity;

import android.graphics.drawable.ColorDrawable;

import com.elnora.ydh.agents.base.BaseSimpleActivity;
import com.elnora.ydh.agents.data.event.UpdateStatusBarColorEvent;

/**
 * Base of the screens with a title bar: the action bar shows the back arrow (BaseSimpleActivity
 * finishes on home) and, like the status bar, takes the app-bar colour.
 */
public abstract class BaseTitleMainActivity extends BaseSimpleActivity {

    @Override
    protected void initView() {
        super.initView();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initActionBarBackground();
    }

    @Override
    protected boolean isUseImmersion() {
        return true;
    }

    protected void initActionBarBackground() {
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getStatusBarTintResource()));
    }

    public abstract void onUpdateStatusBarColorEvent(UpdateStatusBarColorEvent event);
}
