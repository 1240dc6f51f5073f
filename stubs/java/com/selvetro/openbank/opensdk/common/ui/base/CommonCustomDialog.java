package com.selvetro.openbank.opensdk.common.ui.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the bank pay SDK's dialog (no registry serves the SDK).
 */
public class CommonCustomDialog extends Dialog {

    public CommonCustomDialog(Context context) {
        super(context);
    }
}
