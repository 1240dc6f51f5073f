package com.elnora.ydh.agents.ui.dialog;

import android.content.Context;

/**
 * Message dialog with cancel and confirm; the same dialog as LogoutDialog (createBuilder,
 * OnClickCancleListener, OnClickConfirmListener come from it).
 */
public class ConfirmDialog extends LogoutDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }
}
