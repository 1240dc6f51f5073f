/*
 * Unlock screen built on the gesture base activity: each finished pattern is turned into a string
 * by pattenHolder and compared with the stored lock password. A match records the unlock in
 * UserDataManager and closes the screen. A mismatch shows a red shaking message, switches the view
 * to Wrong mode and schedules the pattern to be cleared. Starting a new pattern cancels that
 * pending clear. The forget-password button asks for confirmation, then opens login, clears the
 * lock password and the current user, and closes this screen.
 */
package com.elnora.ydh.agents.ui.activity.gesturepassword;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ui.activity.CordovaLoginActivity;
import com.elnora.ydh.agents.ui.dialog.ConfirmDialog;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.LogUtils;
import com.elnora.ydh.agents.utils.simple.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;

import java.util.List;

public class PasswordLockUnlockGestureActivity extends PasswordLockGestureRootActivity {
    /**
     * Holds the Runnable returned when a clear is scheduled, so onPatternStart can cancel it.
     */
    private Runnable clearPatternAction;
    protected Button btnForgetPassword;


    /**
     * Only logs; this screen does no check-and-lock step of its own.
     */
    protected void toCheckAndLock() {
        LogUtils.d("不作任何处理");
    }

    @Override
    protected void initView() {
        super.initView();
        initViewForgetPassword();
        tvMessage.setText("请绘制手势密码");
    }

    protected void onPasswordRight() {
        // The unlock is recorded in UserDataManager before finish closes the screen.
        UserDataManager.getInstance(this).unlockApp();
        LogUtils.d("密码正确，进入应用");
        finish();
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        super.onPatternDetected(pattern);
        // Loads the attempt into the holder with false as the second argument, so getPatternString
        // reflects this drawing.
        pattenHolder.setPattern(pattern, false);
        // Plain string equality against the stored password; a null stored password never matches
        // and falls to the error branch.
        if(pattenHolder.getPatternString().equals(UserDataManager.getInstance(this).getLockPassword())){
            //密码正确
            ToastUtils.showShortToast("密码正确");
            pattenHolder.showPattern();
            onPasswordRight();
        }else{
            //密码不正确
            LogUtils.d("密码不正确");
            toShowErrorMsg("密码错误");
            mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            // Leaves the wrong pattern visible briefly, then clears it; the returned action is
            // stored so a new attempt can cancel it.
            clearPatternDelayed();
        }
    }

    @Override
    public void onPatternStart() {
        super.onPatternStart();
        // Cancels any pending clear so it cannot wipe the pattern that is being drawn now.
        PasswordLockCreateGestureActivity.removeCallbacksAction(mLockPatternView, clearPatternAction);
    }

    private void clearPatternDelayed() {
        clearPatternAction = PasswordLockCreateGestureActivity.clearPatternDelayed(mLockPatternView);
    }

    protected void toShowErrorMsg(String msg) {
        tvMessage.setText(msg);
        tvMessage.setTextColor(Color.RED);
        // The shake is loaded and started on every error, so repeated wrong attempts shake the
        // message each time.
        Animation shakeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.ir_shake_anim);
        tvMessage.startAnimation(shakeAnim);
    }

    /**
     * 初始化 忘记密码 按钮
     */
    protected void initViewForgetPassword() {
        btnForgetPassword = (Button) findViewById(R.id.btnForgetPassword);
        btnForgetPassword.setVisibility(View.VISIBLE);
        btnForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.createBuilder(getActivity())
                        .setMsg("您确定要重新登录吗？重新登录后密码锁失效")
                        .setCancleText("取消").setOkText("确认 ").setOnClickConfirmListener(new ConfirmDialog.OnClickConfirmListener() {
                    @Override
                    public void onClickConfirm() {
                        //跳转H5返回登录（重新）
                        //清除密码数据
                        //清除用户数据
                        //关闭当前页面
                        CordovaLoginActivity.startLoginActivity(getActivity());
                        // The lock password is cleared before the user record, while the current
                        // user still exists for it to refer to.
                        UserDataManager userDataManager = UserDataManager.getInstance(getActivity());
                        userDataManager.clearCurrentUserLockPassword();
                        userDataManager.clearCurrentUser();
                        getActivity().finish();
                    }
                }).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
