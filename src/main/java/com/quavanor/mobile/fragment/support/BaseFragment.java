/*
 * Gives a support-library fragment helpers for strict view lookup, inflation and guarded posting
 * to the UI thread, and routes toast and progress-dialog calls to the host activity when it
 * implements IToast or IProgressDialog, falling back to the default implementations otherwise.
 * Receivers registered through registerReceiverLocal are kept in a list and unregistered together
 * in onDestroy, so that cleanup covers only receivers added through that method.
 */
package com.quavanor.mobile.fragment.support;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;

import com.elnora.android.core.IProgressDialog;
import com.elnora.android.core.IToast;
import com.elnora.android.core.impl.DefaultProgressDialog;
import com.elnora.android.core.impl.DefaultToast;
import com.quavanor.mobile.util.AndroidUtils;

import java.util.ArrayList;

/**
 * Fragment的基类：提示、进度框交给所在的Activity（Activity没有实现时用默认实现），
 * 本地广播接收器在onDestroy时自动注销
 */
public class BaseFragment extends BaseFragmentWithLog implements IToast, IProgressDialog {

    /**
     * Built without a Looper argument, so it binds to the thread that constructs the fragment;
     * postSafety runs work on that thread's queue.
     */
    private final Handler handler = new Handler();

    /**
     * Every receiver in this list is unregistered, and the list emptied, in onDestroy.
     */
    private final ArrayList<BroadcastReceiver> localReceivers = new ArrayList<BroadcastReceiver>();

    /**
     * Lazily created fallback, made only when the activity does not implement IProgressDialog;
     * caching it makes show and dismiss act on the same dialog.
     */
    private IProgressDialog defaultProgressDialog;

    /**
     * 布局里必须有的View，没有时抛异常；返回类型由调用处决定
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewByIdExist(int id) {
        View view = findViewById(id);
        if (view == null) {
            // getResourceName itself throws if id is not a resource id at all, so that exception
            // replaces this message.
            throw new IllegalStateException("View not found: " + getResources().getResourceName(id));
        }
        return (T) view;
    }

    /**
     * 加载一个没有父容器的布局
     */
    public View inflate(int layoutId) {
        // With a null root, layout params on the layout's root element are not applied until the
        // caller adds the view to a parent.
        return LayoutInflater.from(getActivity()).inflate(layoutId, null);
    }

    /**
     * 在UI线程中执行；Fragment已离开Activity或Activity已结束时不执行，异常只打印
     */
    public void runOnUiThreadSafety(Runnable runnable) {
        AndroidUtils.runOnUiThreadSafety(getActivity(), runnable);
    }

    /**
     * 通过消息队列在主线程中执行，异常只打印
     */
    public void postSafety(Runnable runnable) {
        AndroidUtils.postSafety(handler, runnable);
    }

    /**
     * 网络可用时，通过消息队列执行；网络不可用时不执行
     */
    protected void postNetworkSafety(Runnable runnable) {
        // getActivity() is null once the fragment is detached, and isNetworkValid then returns
        // false, so nothing is posted.
        if (AndroidUtils.isNetworkValid(getActivity())) {
            postSafety(runnable);
        } else {
            debug("postNetworkSafety: network is not valid");
        }
    }

    @Override
    public void toShowToast(final String message) {
        final Activity activity = getActivity();
        // A detached fragment drops the message silently.
        if (activity == null) {
            return;
        }
        if (activity instanceof IToast) {
            ((IToast) activity).toShowToast(message);
        } else {
            // Only the fallback is moved onto the UI thread; an activity implementing IToast is
            // called on the caller's thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new DefaultToast(activity).toShowToast(message);
                }
            });
        }
    }

    @Override
    public void toShowDialogProgress(String msg) {
        IProgressDialog progressDialog = getProgressDialog();
        if (progressDialog != null) {
            progressDialog.toShowDialogProgress(msg);
        }
    }

    @Override
    public void toDismissDialogProgress() {
        IProgressDialog progressDialog = getProgressDialog();
        if (progressDialog != null) {
            progressDialog.toDismissDialogProgress();
        }
    }

    /**
     * Prefers the activity, else the cached default, creating it on first use. The result is null
     * only when no activity is attached and no default was ever made; a default made earlier is
     * still returned after detachment and keeps its original activity.
     */
    private IProgressDialog getProgressDialog() {
        Activity activity = getActivity();
        if (activity instanceof IProgressDialog) {
            return (IProgressDialog) activity;
        }
        if (defaultProgressDialog == null && activity != null) {
            defaultProgressDialog = new DefaultProgressDialog(activity);
        }
        return defaultProgressDialog;
    }

    /**
     * 注册本地广播接收器，Fragment销毁时自动注销
     */
    protected void registerReceiverLocal(BroadcastReceiver receiver, IntentFilter filter) {
        // getActivity() must be non-null here, so register only while the fragment is attached.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        localReceivers.add(receiver);
    }

    @Override
    public void onDestroy() {
        // Receivers are unregistered before super.onDestroy, so none outlives the fragment.
        if (!localReceivers.isEmpty()) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
            for (BroadcastReceiver receiver : localReceivers) {
                localBroadcastManager.unregisterReceiver(receiver);
            }
            localReceivers.clear();
        }
        super.onDestroy();
    }
}
