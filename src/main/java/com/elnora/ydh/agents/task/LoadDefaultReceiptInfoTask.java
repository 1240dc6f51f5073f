package com.elnora.ydh.agents.task;

import android.content.Context;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;

/**
 * Task that loads the user's default receipt address while a progress dialog with fixed text is
 * shown. It extends the library task directly rather than BaseTask, so it keeps its own
 * IrBaseActivity reference for the dialog and the UserManager. onSuccess is empty; subclasses read
 * receiptInfoItemVo.
 */
public class LoadDefaultReceiptInfoTask extends BaseAsyncTaskShowException {
    public LoadDefaultReceiptInfoTask(Context context) {
        super(context);
        // The cast makes a context that is not an IrBaseActivity fail here with
        // ClassCastException.
        this.activity = (IrBaseActivity) context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        toShowDialogProgress("正在初始化订单信息");
    }

    private void toShowDialogProgress(String string) {
        activity.toShowDialogProgress(string);
    }

    @Override
    protected void onFinished() {
        // The dialog is dismissed before the base class's finishing step, the same order as in
        // BaseActionTask.
        toDismissDialogProgress();
        super.onFinished();
    }

    private void toDismissDialogProgress() {
        activity.toDismissDialogProgress();
    }

    protected ReceiptInfoItemVo receiptInfoItemVo;
    public IrBaseActivity activity;

    @Override
    protected boolean doInBackground() throws Exception {
        receiptInfoItemVo = getUserManager()
                .getDefaultReceiptInfo();
        return true;
    }

    protected UserManager getUserManager() {
        return activity.getUserManager();
    }

    @Override
    protected void onSuccess() {

    }
}
