/*
 * A RelativeLayout that turns each size change into one of three listener callbacks: first sizing,
 * grown taller, or grown shorter. It also logs every measure, layout and size pass through
 * LogUtils. onSizeChanged picks the case by comparing the old and new height, then calls a
 * package-private helper. Each helper forwards to the registered listener, or does nothing when no
 * listener is set.
 */
package com.elnora.ydh.agents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quavanor.mobile.util.LogUtils;

public class MyRelativeLayout extends RelativeLayout {
    /**
     * The tag comes from getClass(), so a subclass logs under its own class name rather than this
     * one.
     */
    private final String TAG = LogUtils.getTag(getClass());



    /**
     * At most one of these fires per onSizeChanged call, and none fires when a non-initial change
     * leaves the height unchanged.
     */
    public interface OnSizeChangedListener {
        void onSizeToHigher();
        void onSizeToShorter();
        void onSizeToInit();
    }

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stays null until setOnSizeChangedListener is called, which is why each helper below checks
     * it before forwarding.
     */
    private OnSizeChangedListener onSizeChangedListener;

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        debug("setOnSizeChangedListener");
        debug("onSizeChangedListener=" + onSizeChangedListener);
        this.onSizeChangedListener = onSizeChangedListener;
    }

    /**
     * These helpers are package-private, so other classes in this package can fire the same
     * callbacks without a size change.
     */
    void onSizeToInit(){
        debug("onSizeToInit");
        debug("onSizeChangedListener=" + onSizeChangedListener);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeToInit();
        }
    }

    void onSizeToShorter(){
        debug("onSizeToShorter");
        debug("onSizeChangedListener=" + onSizeChangedListener);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeToShorter();
        }
    }

    void onSizeToHigher(){
        debug("onSizeToHigher");
        debug("onSizeChangedListener=" + onSizeChangedListener);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeToHigher();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        debug("this=" + this);
        debug("onSizeChanged");
        debug("width=" + w);
        debug("height=" + h);
        debug("oldWidth=" + oldw);
        debug("oldHeight=" + oldh);
        // The first layout pass reports an old size of 0x0, so going from 0x0 to 1080x1920 fires
        // onSizeToInit and not onSizeToHigher.
        if (0 == oldw && 0 == oldh) {
            onSizeToInit();
        } else {
            // Only height is compared: 1920 to 1200 fires onSizeToShorter, while a change of width
            // alone fires nothing.
            if (h > oldh) {
                onSizeToHigher();
            } else if(h < oldh) {
                onSizeToShorter();
            }
        }
        // The base implementation runs after the callbacks, so the listener reacts before the
        // RelativeLayout handles the new size.
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        debug("onLayout");
        debug("changed=" + changed);
        debug("left=" + l);
        debug("top=" + t);
        debug("right=" + r);
        debug("bottom=" + b);
        super.onLayout(changed, l, t, r, b);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        debug("onMeasure");
        debug("widthMeasureSpec=" + widthMeasureSpec);
        debug("heightMeasureSpec=" + heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void debug(String msg) {
        LogUtils.debug(TAG, msg);
    }
}
