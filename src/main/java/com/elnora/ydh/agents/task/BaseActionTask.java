/*
 * Task base that wraps a user-triggered action in a progress dialog and a success toast, both
 * shown by the owning activity. onPreExecute shows a dialog whose text comes from getProgressMsg,
 * onFinished dismisses it, and onSuccess shows the getSuccessMsg toast before running
 * onSuccessAction. Subclasses supply the resource id and the success action, and may override the
 * message getters.
 */
package com.elnora.ydh.agents.task;

import android.app.Activity;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;

abstract public class BaseActionTask extends BaseTask {

    public BaseActionTask(IrBaseActivity activity) {
        super(activity);
        // Kept typed as IrBaseActivity so the dialog and message methods can be called without
        // casting.
        this.baseActivity = activity;
    }

    public IrBaseActivity baseActivity;

    // ---------------ui operation
    public String getDoingMessage(int actionRes) {
        return baseActivity.getDoingMessage(actionRes);
    }

    protected Activity getActivity() {
        return baseActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        toShowDialogProgress(getProgressMsg());
    }

    private void toShowDialogProgress(String string) {
        baseActivity.toShowDialogProgress(string);
    }

    protected String getProgressMsg() {
        return getDoingMessage(getActionRes());
    }

    @Override
    protected void onFinished() {
        // Dismissal comes before the base class's finishing work.
        toDismissDialogProgress();
        super.onFinished();
    }

    private void toDismissDialogProgress() {
        baseActivity.toDismissDialogProgress();
    }

    @Override
    protected void onSuccess() {
        // The toast is shown before the subclass action, which may leave the screen.
        toShowToast(getSuccessMsg());
        onSuccessAction();
    }

    protected String getSuccessMsg() {
        return getSuccessMessage(getActionRes());
    }

    public String getSuccessMessage(int actionRes) {
        return baseActivity.getSuccessMessage(actionRes);
    }

    protected abstract int getActionRes();

    protected abstract void onSuccessAction();
}
