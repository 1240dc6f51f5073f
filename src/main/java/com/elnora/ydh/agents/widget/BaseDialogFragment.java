/*
 * Base DialogFragment that inflates the layout from getLayoutId. Once the view exists it calls
 * initArguments, initViews and afterViews in that order, so subclasses read arguments before they
 * bind and fill views. It also offers argument and view lookup, a lazily created analytics helper,
 * debug logging, toast messages and a way to stretch the dialog window to the screen width.
 */
package com.elnora.ydh.agents.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.log.LoggerFactory;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.analytics.ElnoraAnalytics;
import com.elnora.ydh.agents.core.IAnalytics;

import org.slf4j.Logger;

/**
 * 对话框Fragment
 */
public abstract class BaseDialogFragment extends SherlockDialogFragment {
    Logger logger = LoggerFactory.getLogger("YDH-VIEW");
    private ElnoraAnalytics elnoraAnalytics;

    protected IAnalytics getElnoraAnalytics() {
        if (elnoraAnalytics == null) {
            // Created on the first call and reused afterwards.
            elnoraAnalytics = new ElnoraAnalytics(getActivity());
        }
        return elnoraAnalytics;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        debug("onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        initArguments();
        initViews();
        afterViews();
    }

    protected DialogFragment getThis() {
        return this;
    }

    protected <T> T getArgument(String key) {
        Bundle arguments = getArguments();
        // Needs an arguments Bundle, since getArguments() is used without a null check. An absent
        // key gives null, and because the cast is unchecked a wrong type only fails where the
        // caller uses the value.
        return arguments.containsKey(key) ? (T) arguments.get(key) : null;
    }

    protected abstract int getLayoutId();

    protected void initArguments() {
    }

    protected void afterViews() {
    }

    protected void toUpdateView() {
    }

    protected void initViews() {
    }

    @Override public int getTheme() {
        return R.style.BaseDialog;
    }

    protected View findViewById(int id) {
        View view = getView();
        // Returns null before onCreateView has produced a view or after that view is destroyed.
        return view == null ? null : view.findViewById(id);
    }

    protected int getWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    protected void debug(String msg) {
        logger.debug(msg);
    }

    protected void setDialogMatchWidth() {
        try {
            Window window = getDialog().getWindow();
            window.setLayout(getWidthPixels(), window.getAttributes().height);// 设置宽度全屏的方法
        } catch (Exception e) {
            // Failures, for example when no dialog window exists yet, are printed and logged
            // instead of thrown.
            e.printStackTrace();
            debug("设置对话框宽度全屏失败");
        }
    }

    protected void showMsg(String msg) {
        AndroidUtils.showMsg(getActivity(), msg);
    }


}
