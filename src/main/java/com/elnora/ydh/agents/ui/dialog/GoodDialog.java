package com.elnora.ydh.agents.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import com.elnora.ydh.agents.R;

/**
 * Dialog whose layout is set in the constructor, so subclasses can look up views right after
 * super(); the window spans the width and sits at getGravity().
 */
public abstract class GoodDialog extends Dialog {

    protected Context mContext;

    public GoodDialog(Context context) {
        this(context, R.style.CustomDialogStyle);
    }

    public GoodDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(getLayoutId());
        Window window = getWindow();
        window.setGravity(getGravity());
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected abstract int getGravity();

    protected abstract int getLayoutId();

    /**
     * 1: back key and outside touch cancel, 2: only the back key cancels, 3: nothing cancels.
     */
    public void setCancelableType(int type) {
        setCancelable(type != 3);
        setCanceledOnTouchOutside(type == 1);
    }
}
