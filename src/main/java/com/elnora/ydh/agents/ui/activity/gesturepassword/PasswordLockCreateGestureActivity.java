/*
 * A create-and-confirm flow for the gesture password. The first valid pattern is held in
 * pattenHolder, and a second matching one is saved through UserDataManager, after which the screen
 * finishes with RESULT_OK. Feedback that fails leaves the view in Wrong mode and schedules a
 * delayed clear, whose Runnable is kept in clearPatternAction so that starting a new stroke can
 * cancel it.
 */
package com.elnora.ydh.agents.ui.activity.gesturepassword;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.ToastUtils;

import java.util.List;

import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;

/**
 * Creates or changes the web version's gesture password: the pattern is drawn twice and stored
 * for the current user through UserDataManager.
 */
public class PasswordLockCreateGestureActivity extends PasswordLockGestureRootActivity {
    private Runnable clearPatternAction;

    /**
     * Use this when the caller needs to know about success: the screen returns RESULT_OK only
     * after a matching second pattern. Leaving it any other way gives the default result.
     */
    public static void toHereCreate(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PasswordLockCreateGestureActivity.class), requestCode);
    }

    public static void toHereAmend(Activity activity) {
        activity.startActivity(new Intent(activity, PasswordLockCreateGestureActivity.class));
    }

    /**
     * Both helpers delegate to the root-package class of the same simple name,
     * com.elnora.ydh.agents.PasswordLockCreateGestureActivity.
     */
    public static void removeCallbacksAction(View view, Runnable runnable) {
        com.elnora.ydh.agents.PasswordLockCreateGestureActivity.removeCallbacksAction(view, runnable);
    }

    public static Runnable clearPatternDelayed(LockPatternView lockPatternView) {
        return com.elnora.ydh.agents.PasswordLockCreateGestureActivity.clearPatternDelayed(lockPatternView);
    }

    @Override
    protected void initView() {
        super.initView();
        tvMessage.setText("请绘制解锁图案");
    }

    @Override
    public void onPatternStart() {
        super.onPatternStart();
        // Cancels the pending clear so that it cannot wipe the stroke the user is drawing now.
        removeCallbacksAction(mLockPatternView, clearPatternAction);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // For example, with mMinWiredDots of 4, a three-cell pattern is rejected at either stage
        // and does not change which stage the user is in.
        if (pattern.size() < mMinWiredDots) {
            mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            ToastUtils.showShortToast("密码太短，请连接至少" + mMinWiredDots + "个点");
            clearPatternAction = clearPatternDelayed(mLockPatternView);
        } else if (!pattenHolder.hasPattern()) {
            pattenHolder.setPattern(pattern, true);
            clearPatternAction = clearPatternDelayed(mLockPatternView);
            tvMessage.setText("确认解锁图案");
        } else if (pattenHolder.isPatternEquals(pattern)) {
            ToastUtils.showShortToast("设置成功");
            UserDataManager.getInstance(this).setLockPassword(pattenHolder.getPatternString(), true);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // On a mismatch the first pattern stays in pattenHolder, so the next drawing is
            // checked against it again rather than restarting creation.
            mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            clearPatternAction = clearPatternDelayed(mLockPatternView);
            ToastUtils.showShortToast("与上一次绘制图案不一致");
        }
    }
}
