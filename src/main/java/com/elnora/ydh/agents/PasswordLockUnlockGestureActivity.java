/*
 * Unlocks the app with a gesture pattern. Each detected pattern is turned into a string by the
 * pattern holder and compared with the stored lock password. A match unlocks the app and finishes
 * the activity. A mismatch shows a red, shaking error, marks the pattern as wrong and schedules it
 * to be cleared. Starting a new pattern cancels that pending clear, so it cannot wipe the new
 * drawing.
 */
package com.elnora.ydh.agents;

import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quavanor.mobile.util.ViewUtils;

import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;

import java.util.List;

/**
 * 密码锁屏解锁
 */
public class PasswordLockUnlockGestureActivity extends PasswordLockGestureRootActivity {

    /**
     * Handle to the last scheduled delayed clear, kept so onPatternStart can cancel it. It is null
     * before the first wrong attempt.
     */
    private Runnable clearPatternAction;

    // ==========================event==========================
    @Override
    protected void toCheckAndLock() {
        // 覆盖 super 的 checkAndLock
        debug("不作任何处理");
    }

    // ==========================init==========================

    @Override
    public void initViews() {
        super.initViews();
        initViewForgetPassword();

        ViewUtils.setText(tvMessage, "请绘制手势密码");

    }

    @Override
    public void afterViews() {
        super.afterViews();
        getSupportActionBar().hide();
    }

    // ==========================core==========================

    /**
     * 密码正确
     */
    protected void onPasswordRight() {
        // 密码正确之后的处理
        getUserManager().unlockApp();
        debug("密码正确，进入应用");
        finish();
    }

    // ==========================for onPatternDetected==========================
    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        super.onPatternDetected(pattern);
        // The pattern is loaded into the holder first, because getPatternString reads it from
        // there.
        pattenHolder.setPattern(pattern, false);

        String currentPassword = pattenHolder.getPatternString();
        String lockPassword = getUserManager().getLockPassword();

        if (currentPassword.equals(lockPassword)) {
            toShowToast("密码正确");
            pattenHolder.showPattern();
            onPasswordRight();
        } else {
            // 1.提示手势密码错误
            debug("密码不正确");
            toShowErrorMsg("密码错误");
            // The Wrong display mode stays until the delayed clear runs or a new pattern starts.
            mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            clearPatternDelayed();

        }
    }


    @Override
    public void onPatternStart() {
        super.onPatternStart();

        // 1.取消延迟清除图案
        PasswordLockCreateGestureActivity.removeCallbacksAction(mLockPatternView, clearPatternAction);
    }


    /**
     * Each call replaces the stored Runnable, so only the most recent scheduled clear can be
     * cancelled here.
     */
    private void clearPatternDelayed() {
        clearPatternAction = PasswordLockCreateGestureActivity.clearPatternDelayed(mLockPatternView);
    }


    /**
     * Overrides the inherited error display. It writes the message into tvMessage in red and plays
     * the ir_shake_anim animation, so a repeated error shows a visible change even when the text
     * is the same.
     */
    protected void toShowErrorMsg(String msg) {
        tvMessage.setText(msg);
        tvMessage.setTextColor(Color.RED);
        Animation irShakeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.ir_shake_anim);
        tvMessage.startAnimation(irShakeAnim);
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "解锁";
    }


}
