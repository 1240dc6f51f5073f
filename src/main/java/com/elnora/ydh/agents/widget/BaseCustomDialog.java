/*
 * Bottom-anchored, full-width dialog built on BaseFollowWeixinDialog that keeps its activity as an
 * IrBaseActivity1. The activity is taken from the context in init. onCreate sets the layout,
 * places the window at the bottom, allows closing by an outside touch and widens it, then runs
 * initDialogViews followed by afterDialogViews.
 */
package com.elnora.ydh.agents.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.quavanor.mobile.widget.dialog.BaseFollowWeixinDialog;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;

/**
 * 自定义对话框
 */
public abstract class BaseCustomDialog extends BaseFollowWeixinDialog {

    private IrBaseActivity1 activity;

    public IrBaseActivity1 getActivity() {
        return activity;
    }

    /**
     * The activity field stays null until init has run.
     */
    public void runOnUiThreadSafety(Runnable runnable) {
        activity.runOnUiThreadSafety(runnable);
    }

    public BaseCustomDialog(IrBaseActivity1 activity) {
        super(activity);
    }

    @Override protected void init(Context context) {
        // The context must be an IrBaseActivity1. Any other context throws
        // ClassCastException here.
        this.activity = (IrBaseActivity1) context;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;// 宽度铺满屏幕
        initDialogViews();
        afterDialogViews();
    }
}
