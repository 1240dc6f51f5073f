package com.elnora.ydh.agents.ui.dialog;

import android.content.Context;

import com.quavanor.mobile.widget.dialog.FddProgressDialog;

/**
 * Spinning progress dialog with a message.
 */
public class ProgressDialog extends FddProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
    }
}
