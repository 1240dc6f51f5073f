/*
 * Abstract base for dialogs with no title bar, a transparent window background, and dismissal when
 * the user taps outside. The constructor sets these window options first, then calls the init
 * hook. Subclasses supply the layout id and the two view-setup steps.
 */
package com.quavanor.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 仿微信的底部对话框：无标题栏、窗口背景透明，点击外部可关闭
 * <p>
 * 子类在onCreate中setContentView(getLayoutId())后依次调用initDialogViews()、afterDialogViews()
 */
public abstract class BaseFollowWeixinDialog extends Dialog {

    public BaseFollowWeixinDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(true);
        // init runs before the subclass constructor body and field initializers. A subclass field
        // that has its own initializer is therefore reset after init assigns it.
        init(context);
    }

    /**
     * 构造时调用，子类在此保存需要的对象
     */
    protected void init(Context context) {
    }

    /**
     * 对话框的布局
     */
    protected abstract int getLayoutId();

    /**
     * 查找并初始化布局中的控件
     */
    protected abstract void initDialogViews();

    /**
     * 控件初始化之后，填充数据
     */
    protected abstract void afterDialogViews();
}
