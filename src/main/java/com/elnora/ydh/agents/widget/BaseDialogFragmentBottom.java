/*
 * Dialog fragment that shows at the bottom of the screen, can be closed by touching outside, and
 * is stretched to full width each time it resumes.
 */
package com.elnora.ydh.agents.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;

import com.elnora.ydh.agents.R;

/**
 * 从底部弹出、宽度全屏的对话框Fragment
 */
public abstract class BaseDialogFragmentBottom extends BaseDialogFragment {
    @Override public int getTheme() {
        return R.style.BaseFollowWeixinDialog;
    }

    @Override public void onResume() {
        debug("onResume");
        super.onResume();
        // Done on resume because the dialog window only exists once the dialog has been created.
        setDialogMatchWidth();
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        debug("onCreateDialog");
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

}
