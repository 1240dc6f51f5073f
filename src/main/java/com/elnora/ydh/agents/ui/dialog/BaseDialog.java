/*
 * GoodDialog's constructor has already set the content view, so each constructor takes the root of
 * that layout, the first child of android.R.id.content, and passes it to initLayout.
 */
package com.elnora.ydh.agents.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * GoodDialog that hands its inflated layout to initLayout before the subclass constructor goes on.
 */
public abstract class BaseDialog extends GoodDialog {

    public BaseDialog(Context context) {
        super(context);
        initLayout(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        initLayout(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Runs inside the superclass constructor, before the subclass's own field initializers, so a
     * field with an initializer is overwritten after initLayout sets it.
     */
    protected abstract void initLayout(View layout);

    public void setAnimationStyle(int animationStyle) {
        getWindow().setWindowAnimations(animationStyle);
    }

    /**
     * One flag covers both the back key and outside touches.
     */
    public void setCancelableEvent(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
