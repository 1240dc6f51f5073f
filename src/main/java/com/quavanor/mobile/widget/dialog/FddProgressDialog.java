/*
 * An indeterminate, spinning progress dialog that stays open when the user taps outside it.
 */
package com.quavanor.mobile.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 转圈的进度对话框，点击外部不关闭
 */
public class FddProgressDialog extends ProgressDialog {

    public FddProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCanceledOnTouchOutside(false);
    }
}
