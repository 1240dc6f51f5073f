/*
 * Runs a subclass's boolean background job and wraps it with UI feedback: a progress dialog before
 * it starts, then a dismiss and a success or error toast afterwards. The platform calls
 * onPreExecute, doInBackground and onPostExecute in that order. The background step stores any
 * thrown exception in a shared field that onFailed later reads to build its toast. Either helper
 * may be null, and blank messages are skipped.
 */
package com.elnora.android.os;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.elnora.android.core.IProgressDialog;
import com.elnora.android.core.IToast;

/**
 * 一个封装了提示框,提示信息,异常信息的提示
 *
 */
public abstract class BaseAsyncTask extends AsyncTask<Void, Void, Boolean> implements IToast, IProgressDialog {
    final IToast toast;
    final IProgressDialog progressDialog;
    final String preExecuteMessage;
    final String successMessage;

    /**
     * Set only when the subclass job throws; it stays null on a plain false result, so onFailed
     * then shows no toast.
     */
    Exception exception;

    public BaseAsyncTask(IToast toast,IProgressDialog progressDialog, String preExecuteMessage,
            String successMessage) {
        this.toast = toast;
        this.progressDialog = progressDialog;
        this.preExecuteMessage = preExecuteMessage;
        this.successMessage = successMessage;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        toShowDialogProgress(preExecuteMessage);
    }
    @Override
    public void toShowDialogProgress(String message) {
        if(!TextUtils.isEmpty(message)&&progressDialog!=null) {
            progressDialog.toShowDialogProgress(message);
        }
    }
    @Override
    public void toShowToast(String message) {
        if(!TextUtils.isEmpty(message)&&toast!=null) {
            toast.toShowToast(message);
        }
    }
    @Override
    protected Boolean doInBackground(Void... params) {
        // Starts false so that an exception gives a failed result rather than null.
        Boolean isSuccess = false;
        try {
            isSuccess = doInBackground();
        } catch (Exception e) {
            e.printStackTrace();
            exception = e;
        }
        return isSuccess;
    }

    /**
     * 后台执行方式，子类必须实现
     *
     * @return
     * @throws Exception
     */

    protected abstract boolean doInBackground() throws Exception;

    protected void toShowToastErrorMessage() {
        if (exception != null) {
            exception.printStackTrace();
            this.toShowToast(exception.getMessage());
        }
    }

    /**
     * 执行失败情况下处理方法
     */
    protected void onFailed() {
        toShowToastErrorMessage();
    }

    /**
     * 完成后的处理方法
     */
    protected void onFinished() {
        toDismissDialogProgress();
    }

    @Override
    public void toDismissDialogProgress() {
        if (progressDialog != null) {
            progressDialog.toDismissDialogProgress();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        toDismissDialogProgress();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Dismissing first means the dialog is gone before any toast appears, on both success and
        // failure.
        onFinished();
        // Guards against a null result; both null and false go to onFailed.
        if (result != null && result) {
            onSuccess();
        } else {
            onFailed();
        }
    }

    /**
     * 成功的方法
     */
    protected void onSuccess() {
        toShowToastSuccessMessage();
    }

    protected void toShowToastSuccessMessage() {
        toShowToast(successMessage);
    }
}
