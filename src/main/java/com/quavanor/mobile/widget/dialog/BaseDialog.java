/*
 * A plain Dialog with its title bar feature removed at construction, before any content view can
 * be set.
 */
package com.quavanor.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 无标题栏的对话框，内容全部由子类的布局提供
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
