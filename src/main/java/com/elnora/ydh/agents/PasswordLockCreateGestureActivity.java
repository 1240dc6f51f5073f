/*
 * Two-draw gesture setup. A first valid draw is stored and shown as a thumbnail, and a matching
 * second draw is saved as the enabled lock password and closes with RESULT_OK. A draw that is too
 * short or does not match is marked wrong and wiped after 500 ms.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.view.View;

import com.quavanor.mobile.util.ViewUtils;

import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;

import java.util.List;

public class PasswordLockCreateGestureActivity extends PasswordLockGestureRootActivity {
	
	/**
	 * Holds the last posted clear task so a new draw can cancel it; clearPatternDelayed replaces
	 * it each time.
	 */
	private Runnable clearPatternAction = new Runnable() {
		@Override
		public void run() {
			mLockPatternView.clearPattern();
		}
	};

	@Override
	protected CharSequence getTitleDesc() {
		return "设置手势密码";
	}
	
	@Override
	public void onPatternStart() {
		super.onPatternStart();
		// Cancels a pending clear so it cannot wipe the pattern the user has just started drawing.
		removeCallbacksAction(mLockPatternView, clearPatternAction);
	}
	
	public static void removeCallbacksAction(View view, Runnable runnable) {
		if (view != null) {
			view.getHandler().removeCallbacks(runnable);
		}
	}
	
	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		
		if (pattern.size() < mMinWiredDots) {
			mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			toShowToast("密码太短，请连接至少"+mMinWiredDots+"个点");
			clearPatternDelayed();
		} else {
			
			if (pattenHolder.hasPattern()) { // 已经存在密码,第二次设置密码

				 if (pattenHolder.isPatternEquals(pattern)) {
					toShowToast("设置成功");
					getUserManager().setLockPassword(pattenHolder.getPatternString(), true);
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					// A mismatch keeps the first pattern, so the user only redraws the
					// confirmation.
					mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
					clearPatternDelayed();
					toShowToast("与上一次绘制图案不一致");
				}
			} else { // 第一次设置密码
				pattenHolder.setPattern(pattern);
				clearPatternDelayed();
				ViewUtils.setText(tvMessage, "确认解锁图案");
			}
		}
	}
	
	private void clearPatternDelayed() {
		clearPatternAction = clearPatternDelayed(mLockPatternView);
	}

	public static Runnable clearPatternDelayed(final LockPatternView mLockPatternView) {
		Runnable clearPatternAction = new Runnable() {
			@Override
			public void run() {
				mLockPatternView.clearPattern();
			}
		};
		mLockPatternView.postDelayed(clearPatternAction, 1000/2);
		return clearPatternAction;
	}
	
}
