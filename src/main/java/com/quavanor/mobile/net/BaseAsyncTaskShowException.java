/*
 * AsyncTask base that turns any exception from the subclass's background work into a false result
 * and stores it. On the UI thread, a failure then shows the exception's message as a short toast.
 */
package com.quavanor.mobile.net;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 后台执行doInBackground()，结果在UI线程中回调；执行时(含onSuccess)抛出异常则用Toast提示异常信息
 * <p>
 * 回调顺序：onPreExecute → doInBackground() → onFinished → onSuccess(返回true) 或 onFailed(返回false或抛出异常)；
 * 被取消时只回调onFinished
 */
public abstract class BaseAsyncTaskShowException extends AsyncTask<Void, Void, Boolean> {

    protected Context context;

    /**
     * doInBackground()抛出的异常，没有异常时为null
     */
    protected Exception exception;

    public BaseAsyncTaskShowException(Context context) {
        this.context = context;
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        try {
            // Any Exception is recorded and becomes false; Errors still propagate.
            return doInBackground();
        } catch (Exception e) {
            e.printStackTrace();
            exception = e;
            return false;
        }
    }

    /**
     * 在后台线程中执行
     *
     * @return true 成功，false 失败
     */
    protected abstract boolean doInBackground() throws Exception;

    @Override
    protected void onPostExecute(Boolean result) {
        onFinished();
        if (result != null && result) {
            try {
                onSuccess();
            } catch (RuntimeException e) {
                // onSuccess抛出异常时停止在此，同样用Toast提示
                e.printStackTrace();
                // Only a RuntimeException from onSuccess is caught; its message is toasted, and
                // onFailed is not called.
                toShowToast(e);
            }
        } else {
            onFailed();
        }
    }

    @Override
    protected void onCancelled() {
        // AsyncTask does not run onPostExecute after a cancel, so onFinished is the only callback
        // here.
        super.onCancelled();
        onFinished();
    }

    /**
     * 执行成功
     */
    protected void onSuccess() {
    }

    /**
     * 执行失败：有异常时提示异常信息
     */
    protected void onFailed() {
        // exception is null when doInBackground returned false without throwing, and then no toast
        // appears.
        toShowToast(exception);
    }

    /**
     * 执行结束(成功、失败、取消都会回调)，在onSuccess/onFailed之前
     */
    protected void onFinished() {
    }

    protected void toShowToast(String msg) {
        // A null context or an empty message shows nothing. Toast must run on a Looper thread,
        // which holds for the callbacks above.
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提示异常信息，null时不提示
     */
    protected void toShowToast(Exception e) {
        if (e != null) {
            toShowToast(e.getMessage());
        }
    }
}
