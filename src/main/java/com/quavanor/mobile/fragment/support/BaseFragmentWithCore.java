/*
 * Runs subclass hooks in a fixed order: initExtras then initInject in onCreate, inflation from
 * getLayoutId() in onCreateView, initViews then afterViews in onViewCreated, and
 * onRestoreInstanceState after the activity is created when saved state exists. The hooks are
 * empty here for subclasses to override. findViewById and getArgument read the current root view
 * and arguments, and return null when either is absent.
 */
package com.quavanor.mobile.fragment.support;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.activity.BaseFragmentActivity;
import com.quavanor.mobile.util.StringUtils;

/**
 * Fragment的基类：onCreate里 initExtras、initInject；View创建后 initViews、afterViews。
 * 子类缓存根View时，View只初始化一次
 */
public class BaseFragmentWithCore extends Fragment {

    /**
     * The root view that was last initialized. When onViewCreated receives the same instance
     * again, for example because a subclass returns a cached view, initViews and afterViews are
     * skipped.
     */
    private View initializedView;

    /**
     * 默认按类名找布局，例如 LoginFragment 用 R.layout.login_fragment
     */
    public int getLayoutId() {
        // Needs an attached activity. getIdentifier returns 0 when no layout of that name exists,
        // and inflating id 0 then fails.
        Activity activity = getActivity();
        return getResources().getIdentifier(StringUtils.convertPascalToLayoutName(getClass().getSimpleName()),
                "layout", activity.getPackageName());
    }

    /**
     * Passed as inflate's attachToRoot; true would add the view to the container during inflation.
     */
    protected boolean attachToRoot() {
        return false;
    }

    public void initExtras() {
    }

    public void initInject() {
    }

    public void initViews() {
    }

    public void afterViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initExtras();
        initInject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateViewInflate(inflater, container, savedInstanceState);
    }

    protected View onCreateViewInflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, attachToRoot());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The comparison is by identity, so a new view created after the old one was destroyed is
        // initialized again.
        if (initializedView != view) {
            initializedView = view;
            initViews();
            afterViews();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a recreated fragment gets this callback; on first creation the bundle is null.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public View findViewById(int id) {
        // Null before onCreateView returns and after the view is destroyed.
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    /**
     * setArguments里的参数，没有时为null
     */
    public Object getArgument(String key) {
        Bundle arguments = getArguments();
        return arguments == null ? null : arguments.get(key);
    }

    public BaseFragmentActivity getFragmentActivity() {
        Activity activity = getActivity();
        return activity instanceof BaseFragmentActivity ? (BaseFragmentActivity) activity : null;
    }
}
