/*
 * Inflates the subclass layout without attaching it, keeps the root view, and calls initListener
 * once the view exists, so lookups through findViewById work there.
 */
package com.elnora.ydh.agents.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 网页版Fragment的基类：加载initLayout()的布局，视图建好后调用initListener()
 */
public abstract class BaseSimpleFragment extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(initLayout(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
    }

    protected abstract int initLayout();

    protected void initListener() {
    }

    public View findViewById(int id) {
        // Before onCreateView runs, rootView is null and this throws NullPointerException.
        return rootView.findViewById(id);
    }
}
