/*
 * Inserts a change-account row directly under the My Account row and supplies the logout-style
 * tasks behind it. After the parent builds all views, the row is placed in the same container as
 * myAccount. Tapping it asks for confirmation and then runs the task from getChangeAccountTask.
 * LogoutTask logs out in the background, then sends the logout broadcast and goes to re-login.
 * ChangeAccountTask adds a toast to that, and ExperienceChangeAccountTask skips the background
 * logout.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;

/**
 * 加入切换帐号功能
 */
public class SettingFragmentWithChangeAccount extends SettingFragmentWithCompanyInfo {

    @Override
    public void initViews() {
        super.initViews();

        initViewChangeAccount();
    }

    private void initViewChangeAccount() {
        // myAccount is set by SettingFragmentWithCore's initViews, so super.initViews() must run
        // before this method or this lookup fails on null.
        LinearLayout llAccount = (LinearLayout) myAccount.getParent();
        int childIndex = ViewUtils.getChildIndex(llAccount, myAccount);
        if (childIndex != -1) {
            View irHorizontaldriverLayout = getLayoutInflater().inflate(R.layout.ir_horizontaldriver_layout, null);
            // The divider goes in first. If myAccount is the last of n children, at index n-1, the
            // divider takes index n and the count becomes n+1, so the row's index n+1 is still
            // valid. For myAccount at index 3, the divider lands at 4 and the row at 5.
            llAccount.addView(irHorizontaldriverLayout, childIndex + 1);

            // 切换帐号
            View settingChangeaccountLayout = getLayoutInflater().inflate(R.layout.setting_changeaccount_layout, null);
            settingChangeaccountLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    toShowConfirmMsgDialogByAction(R.string.action_changeaccount, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            onEvent(new Runnable() {
                                public void run() {
                                    // 点击确认后执行切换帐号
                                    executeNetTask(getChangeAccountTask());
                                }
                            }, "onClickSettingChangeaccountLayout");
                        }
                    });
                }
            });
            llAccount.addView(settingChangeaccountLayout, childIndex + 2);
        }
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getActivity());
    }

    /**
     * 获取切换帐号的Task
     */
    protected LogoutTask getChangeAccountTask() {
        // Experience users get a task whose background step does nothing, so only real accounts
        // call logout on the user manager. Both paths end in the same toast, broadcast and
        // re-login.
        return isCurrentUserExperience() ? new ExperienceChangeAccountTask() : new ChangeAccountTask();
    }

    // 添加退出和切换帐号的基类
    public class LogoutTask extends BaseFragmentWithTaskCache.BaseActionTask {

        @Override
        protected int getActionRes() {
            return R.string.action_logout;
        }

        @Override
        protected void onSuccessAction() {
            // 退出广播
            sendLocalBroadcastLogout();

            // 如果退出成功，跳转到登录页面
            toReLogin();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            getUserManager().logout();
            return true;
        }
    }

    private class ChangeAccountTask extends LogoutTask {

        @Override
        protected int getActionRes() {
            return R.string.action_changeaccount;
        }

        /**
         * Replaces onSuccess outright: it shows the re-login toast, then runs the inherited
         * broadcast and re-login steps.
         */
        @Override
        protected void onSuccess() {
            toShowToast("请重新登录");
            onSuccessAction();
        }
    }

    protected void toReLogin() {
        AppHelper.toReLogin(getBaseActivity());
    }

    /**
     * Starts clazz from this fragment's activity and, only when isFinish is true, calls finish()
     * afterwards.
     */
    public void toJumpToActivity(Class<? extends Activity> clazz, final boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    /**
     * 体验帐号切换
     */
    private class ExperienceChangeAccountTask extends ChangeAccountTask {

        @Override
        protected boolean doInBackground() throws Exception {
            return true;
        }
    }
}
