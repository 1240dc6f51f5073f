/*
 * Hides the exit button after the base class has found it and attached its handler, which must
 * come first because exit is only assigned there.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

/**
 * 无退出
 */
public class SettingFragmentWithOutExit extends SettingFragmentWithCore {
    @Override
    protected void initViewExit() {
        // 1、调用父类方法
        super.initViewExit();
        // 2、隐藏退出按钮
        exit.setVisibility(View.GONE);
    }

}
