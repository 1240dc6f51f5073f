/*
 * Base for activities with exactly one fragment. It uses a shared layout and puts that fragment
 * into the window's root content view, android.R.id.content.
 */
package com.elnora.ydh.agents;

/**
 * 适用于只存在一个Fragment的Activity，
 * 
 */
public abstract class BaseActivityWithSingleFragment extends BaseActivityWithFragments {
    @Override
    public int getLayoutId() {
        return R.layout.base_activity_with_single_fragment;
    }

    @Override
    protected int[] getFragmentLayoutIds() {
        return new int[] { android.R.id.content };
    }
}
