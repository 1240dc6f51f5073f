/*
 * Sizes a dialog's window relative to the screen width.
 */
package com.elnora.ydh.agents.utils.simple;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * 对话框工具
 */
public class DialogUtils {

    /**
     * 对话框宽度设为屏幕宽度的widthRatio倍，窗口透明度设为alpha
     */
    public static void setDialogWidthSize(Context context, Dialog dialog, float widthRatio, float alpha) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The product is truncated: a 1080-pixel-wide screen with ratio 0.85 gives 918.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        lp.alpha = alpha;
        dialog.getWindow().setAttributes(lp);
    }
}
