/*
 * Shared base for dialogs tied to an IrBaseActivity1. It keeps the activity and forwards toasts,
 * progress dialogs, cart caching, task execution and commodity-manager access to it. onCreate sets
 * the layout from getLayoutId and then runs initViews before afterViews, so subclasses look up
 * views first and fill them second.
 */
package com.elnora.ydh.agents.widget;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.widget.dialog.BaseDialog;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

/**
 * 公共的Dialog
 */
public abstract class BaseMyDialog extends BaseDialog {
    /**
     * The tag comes from the runtime class, so each subclass logs under its own name.
     */
    private final String TAG = LogUtils.getTag(getClass());

    public void debug(String msg) {
        LogUtils.debug(TAG, msg);
    }

    public void runOnUiThreadSafety(Runnable runnable) {
        activity.runOnUiThreadSafety(runnable);
    }

    public void toShowToast(String msg) {
        activity.toShowToast(msg);
    }

    public CommodityManager getCommodityManager() {
        return activity.getCommodityManager();
    }

    protected void toShowDialogProgress(String message) {
        activity.toShowDialogProgress(message);
    }

    protected void toDismissDialogProgress() {
        activity.toDismissDialogProgress();
    }

    public void setShoppingCart(ShoppingCartVo model) {
        activity.setShoppingCartToCache(model);
    }

    /**
     * Passes the task and any parameters unchanged to the activity's executeTask.
     */
    public <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> task, Params... params) {
        activity.executeTask(task, params);
    }

    private IrBaseActivity1 activity;

    public Activity getActivity() {
        return activity;
    }

    public BaseMyDialog(IrBaseActivity1 activity) {
        super(activity);
        this.activity = activity;
    }

    protected abstract int getLayoutId();

    @Override protected void onCreate(Bundle savedInstanceState) {
        debug("onCreate");
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        afterViews();
    }

    protected void afterViews() {
        debug("afterViews");
    }

    protected void initViews() {
        debug("initViews");
    }

    /**
     * Formats a number through NumberUtils.toIntString; subclasses use it to show counts in edit
     * fields.
     */
    public String toIntString(double d) {
        return NumberUtils.toIntString(d);
    }

    public static void setEditTextContent(EditText mEditText, CharSequence content) {
        EditTextUtils.setEditTextContent(mEditText, content);
    }

}
