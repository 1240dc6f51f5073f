/*
 * Adds a password-lock row, followed by a divider, to the llPasswordLock container and keeps its
 * status label current. The row opens PasswordLockSetActivity on tap. toUpdateView, which runs
 * when the screen's data loads, now also sets the label from the user manager's lock password and
 * enable flag. onReceiveLockpasswordUpdated refreshes only that label.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.PasswordLockSetActivity;
import com.elnora.ydh.agents.R;

import org.springframework.util.StringUtils;

/**
 * 加入密码锁
 */
public class SettingFragmentWithPasswordLock extends SettingFragmentWithChangeAccount {

    private LinearLayout llPasswordLock;

    private TextView tvLockState;

    @Override
    public void initViews() {
        super.initViews();

        initViewPasswordLock();
    }

    // 密码锁设置
    private void initViewPasswordLock() {
        llPasswordLock = (LinearLayout) findViewByIdExist(R.id.llPasswordLock);
        View settingPasswordlockLayout = LayoutInflater.from(getActivity()).inflate(R.layout.setting_passwordlock_layout, null);
        // tvLockState is found inside the inflated row, not the fragment layout. It must be set
        // before toUpdateView runs, or the label update fails on null.
        tvLockState = (TextView) settingPasswordlockLayout.findViewById(R.id.tvLockState);
        llPasswordLock.addView(settingPasswordlockLayout);
        settingPasswordlockLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onEvent(new Runnable() {
                    public void run() {
                        PasswordLockSetActivity.toHere(getActivity());
                    }
                }, "onClickSettingPasswordlockLayout");
            }
        });

        View irHorizontaldriverLayout = LayoutInflater.from(getActivity()).inflate(R.layout.ir_horizontaldriver_layout, null);
        llPasswordLock.addView(irHorizontaldriverLayout);
    }

    @Override
    protected void toUpdateView() {
        super.toUpdateView();

        toUpdateViewPasswordlock();
    }

    private void toUpdateViewPasswordlock() {
        // There are three outcomes. A null, empty or whitespace-only password (StringUtils.hasText
        // false) shows 未设置 whatever the enable flag says; otherwise the flag picks 已启用 or 未启用.
        runOnUiThreadSafety(new Runnable() {

            @Override
            public void run() {
                // 1、判断是否设置了锁密码
                if (StringUtils.hasText(getUserManager().getLockPassword())) {
                    // 2.1、如果设置了锁密码，判断是否启用
                    boolean isLockEnable = getUserManager().isLockEnable();
                    if (isLockEnable) {
                        debug("已启用密码锁，则显示已启用");
                        tvLockState.setText("已启用");
                    } else {
                        debug("未启用密码锁，则显示未启用");
                        tvLockState.setText("未启用");
                    }
                } else {
                    // 2.2、如果没有设置锁密码，则显示未设置
                    debug("未设置密码锁密码，显示未设置");
                    tvLockState.setText("未设置");
                }
            }
        });

    }

    /**
     * The intent's contents are ignored; this just re-reads the lock state into the label.
     */
    public void onReceiveLockpasswordUpdated(Intent intent) {
        toUpdateViewPasswordlock();
    }
}
