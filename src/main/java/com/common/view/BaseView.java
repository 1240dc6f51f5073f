/*
 * FrameLayout base for custom views, with a helper that reads the display width in pixels from the
 * resources' display metrics.
 */
package com.common.view;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseView extends FrameLayout {

    public BaseView(Context context) {
        super(context);
    }

    protected int getDisplayWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
