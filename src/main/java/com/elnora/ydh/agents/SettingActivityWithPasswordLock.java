/*
 * Adds a password-lock row that opens the lock setup screen and shows one of three states. The
 * state label is refreshed whenever toUpdateView runs and again when a lock-password update is
 * received.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.springframework.util.StringUtils;

public class SettingActivityWithPasswordLock extends SettingActivityWithChangeAccount {
	private LinearLayout llPasswordLock;
	private TextView tvLockState;// 密码锁状态
	
	public void initViews() {
		super.initViews();
		initViewPasswordLock();
	}
	
	private void initViewPasswordLock() {
		llPasswordLock = (LinearLayout) findViewByIdExist(R.id.llPasswordLock);

		// The inflated row is added to llPasswordLock before the divider, so the divider appears
		// below the row.
		View settingPasswordlockLayout = getLayoutInflater().inflate(R.layout.setting_passwordlock_layout, null);
		// Found inside the inflated row rather than through findViewByIdExist on the activity
		// layout.
		tvLockState = (TextView) settingPasswordlockLayout.findViewById(R.id.tvLockState);
		llPasswordLock.addView(settingPasswordlockLayout);
		settingPasswordlockLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {

					@Override
					public void run() {
						PasswordLockSetActivity.toHere(getActivity());
					}
				}, "onClickSettingPasswordlockLayout");
			}
		});

		// 水平分割线
		View irHorizontaldriverLayout = getLayoutInflater().inflate(R.layout.ir_horizontaldriver_layout, null);
		llPasswordLock.addView(irHorizontaldriverLayout);
	}

	@Override
	protected void toUpdateView() {
		super.toUpdateView();
		toUpdateViewPasswordlock();
	}

	private void toUpdateViewPasswordlock() {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				// The enable flag is checked only when a lock password with text is stored. A null
				// or blank password always shows the not-set state.
				if (StringUtils.hasText(getUserManager().getLockPassword())) {
					boolean lockEnable = getUserManager().isLockEnable();
					if (lockEnable) {
						debug("已启用密码锁，则显示已启用");
						tvLockState.setText("已启用");
					} else {
						debug("未启用密码锁，则显示未启用");
						tvLockState.setText("未启用");
					}
				} else {
					debug("未设置密码锁密码，显示未设置");
					tvLockState.setText("未设置");
				}
			}

		});
	}
	
	public void onReceiveLockpasswordUpdated(Intent intent) {
		// The base handler runs first, and then the lock label is refreshed.
		super.onReceiveLockpasswordUpdated(intent);
		toUpdateViewPasswordlock();
	}
}
