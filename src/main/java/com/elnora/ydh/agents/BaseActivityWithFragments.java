/*
 * Activity base that places several fragments into their containers in a single transaction during
 * view setup. Subclasses supply two arrays that pair up by index: container ids and fragments.
 */
package com.elnora.ydh.agents;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 该类与BaseActivityWithSingleFragment的区别在于BaseActivityWithFragments是支持多Fragment的
 */
public abstract class BaseActivityWithFragments extends BaseNotMainActivity {
    protected Fragment[] fragments;

    @Override
    public void initViews() {
        super.initViews();
        initViewFragments();
    }

    /**
     * 初始化Frag
     */
    protected void initViewFragments() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int[] ids = getFragmentLayoutIds();
        fragments = getFragments();
        for (int i = 0; i < ids.length; i++) {

            // replace removes whatever fragment is already in that container. The ids array sets
            // the loop length, so the fragments array needs at least as many entries.
            transaction = transaction.replace(getFragmentLayoutIds()[i], fragments[i]);
        }
        // All replacements are committed together.
        transaction.commit();
    }

    /**
     * 父类的容器ID和子类的容器ID有序的对应
     */
    protected abstract int[] getFragmentLayoutIds();

    protected abstract Fragment[] getFragments();

}
