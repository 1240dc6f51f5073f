/*
 * Implements the progress contract with one platform ProgressDialog, created lazily and set
 * indeterminate, which is reused across every show and dismiss call.
 */
package com.elnora.android.core.impl;

import android.app.ProgressDialog;
import android.content.Context;

import com.elnora.android.core.IProgressDialog;

/**
 * 默认提示框实现类
 *
 */
public class DefaultProgressDialog implements IProgressDialog{
    /**
     * Null until the first show; after that the same dialog is kept, so later shows only change
     * its message.
     */
    private ProgressDialog progressDialog;
    private final Context context;
    public DefaultProgressDialog(Context context){
        this.context = context;
    }
    @Override
    public void toDismissDialogProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void toShowDialogProgress(String msg) {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(msg);
        // A repeat show while the dialog is visible only swaps the text instead of calling show
        // again.
        boolean isShowing = progressDialog.isShowing();
        if (!isShowing)
            progressDialog.show();
    }
}
