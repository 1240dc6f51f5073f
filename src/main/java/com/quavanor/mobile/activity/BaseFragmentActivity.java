/*
 * FragmentActivity base whose onCreate runs fixed setup hooks around inflating the subclass's
 * layout. It also offers helpers for intent extras, required views and tagged debug logging.
 */
package com.quavanor.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.quavanor.mobile.util.LogUtils;

/**
 * Activity的基类：onCreate里依次 initExtras、initInject、setContentView(getLayoutId())、initViews、afterViews
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * getClass() returns the runtime subclass, so each activity logs under its own tag.
     */
    private final String TAG = LogUtils.getTag(getClass());

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initExtras and initInject run before setContentView, so views cannot be found there.
        // initViews runs right after the layout is set.
        initExtras();
        initInject();
        setContentView(getLayoutId());
        initViews();
        afterViews();
    }

    public void initExtras() {
    }

    public void initInject() {
    }

    public void initViews() {
    }

    public void afterViews() {
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Intent里的参数，没有时为null
     */
    public Object getExtras(String key) {
        Intent intent = getIntent();
        // A missing intent or extras bundle returns null, just as a key with no entry does.
        Bundle extras = intent == null ? null : intent.getExtras();
        return extras == null ? null : extras.get(key);
    }

    /**
     * 布局里必须有的View，没有时抛异常
     */
    public View findViewByIdExist(int id) {
        View view = findViewById(id);
        if (view == null) {
            // getResourceName throws its own exception for an id that names no resource, before
            // this message is built.
            throw new IllegalStateException("View not found: " + getResources().getResourceName(id));
        }
        return view;
    }

    public void debug(String msg) {
        LogUtils.debug(TAG, msg);
    }
}
