/*
 * Lets the user set up or manage a gesture lock, showing either a create panel or an amend panel
 * depending on whether a lock password is stored in UserDataManager. The amend panel holds an
 * enable checkbox, which writes the enabled flag back, and a button that opens the change-pattern
 * screen. initView looks up both panels and then calls toUpdateView, which re-reads the stored
 * state. toUpdateView runs again after each checkbox toggle and when the create screen returns
 * RESULT_OK under CREATE_PASSWORD_LOCK. An EventBus subscriber reapplies the status bar and action
 * bar colours when an UpdateStatusBarColorEvent arrives.
 */
package com.elnora.ydh.agents.ui.activity.gesturepassword;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.data.event.UpdateStatusBarColorEvent;
import com.elnora.ydh.agents.ui.activity.BaseTitleMainActivity;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.AndroidUtils;
import com.elnora.ydh.agents.utils.simple.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 密码锁设置
 */
public class PasswordLockSetActivity extends BaseTitleMainActivity {
    /**
     * Request code that toHereForResult starts this screen with, so the calling activity can
     * recognise this screen's result in its own onActivityResult.
     */
    public static final int REQUEST_CODE = 0x2c3;
    /**
     * Request code handed to the create-gesture screen; onActivityResult matches it to know the
     * panels must be refreshed.
     */
    public static final int CREATE_PASSWORD_LOCK = 0x408;
    //创建密码锁
    private View llCreateLockPassword;
    private Button btnCreatePassword;
    //修改密码锁
    private View llAmendLockPassword;
    private CheckBox cbLockEnable;
    private Button btnAmendLockPassword;
    /**
     * Kept as one instance so toUpdateViewLockEnable can detach it and reattach the same listener
     * around a programmatic setChecked.
     */
    private OnLockChangeListener onLockChangeListener = new OnLockChangeListener();

    //跳转进入页面
    public static void toHereForResult(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PasswordLockSetActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_password_lock_set;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        initViewCreateLockPassword();
        initViewAmendLockPassword();
        // Must come after both init methods, because toUpdateView uses the panel and button fields
        // they look up.
        toUpdateView();
    }
    //闭包修改密码锁视图
    private void initViewAmendLockPassword() {
        llAmendLockPassword = findViewById(R.id.llAmendLockPassword);
        cbLockEnable = (CheckBox) findViewById(R.id.cbLockEnable);
        btnAmendLockPassword = (Button) findViewById(R.id.btnAmendLockPassword);
        btnAmendLockPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only while the amend panel is visible, which toUpdateView allows only
                // when a lock password exists.
                PasswordLockCreateGestureActivity.toHereAmend(getActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private class OnLockChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The flag is stored before toUpdateView re-reads it, so the amend button follows the
            // checkbox: unchecking hides it and checking shows it again.
            UserDataManager.getInstance(getActivity()).setLockEnable(isChecked);
            toUpdateView();
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
    }

    //切换密码锁活动状态
    private void toUpdateViewLockEnable() {
        AndroidUtils.runOnUiThreadSafety(this, new Runnable() {
            @Override
            public void run() {
                boolean isLockEnable = UserDataManager.getInstance(getActivity()).isLockEnable();
                // The listener is detached so that restoring the stored state is not treated as a
                // user toggle, which would write the flag back, refresh again and record a tracked
                // click.
                cbLockEnable.setOnCheckedChangeListener(null);
                cbLockEnable.setChecked(isLockEnable);
                cbLockEnable.setOnCheckedChangeListener(onLockChangeListener);
            }
        });

    }

    //更新密码锁子页面触发视图刷新
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the create screen are handled here; other request codes go straight to
        // super.
        if(requestCode == CREATE_PASSWORD_LOCK){
            //密码锁设置页面，通知视图刷新
            onActivityResultCreatePasswordLock(resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onActivityResultCreatePasswordLock(int resultCode, Intent data) {
        //更新视图
        if(resultCode == RESULT_OK){
            toUpdateView();
        }
    }
    //闭包修改密码锁视图
    private void toUpdateViewAmendLockPassword() {
        AndroidUtils.runOnUiThreadSafety(this, new Runnable() {
            @Override
            public void run() {
                boolean isLockEnable = UserDataManager.getInstance(getActivity()).isLockEnable();
                // The amend button is shown only while the lock is enabled; for example, a stored
                // password with the lock disabled shows the checkbox unchecked and no amend
                // button.
                if(isLockEnable){
                    btnAmendLockPassword.setVisibility(View.VISIBLE);
                }else{
                    btnAmendLockPassword.setVisibility(View.GONE);
                }
            }
        });
    }

    //闭包创建密码锁视图
    private void initViewCreateLockPassword() {
        llCreateLockPassword = findViewById(R.id.llCreateLockPassword);
        btnCreatePassword = (Button) findViewById(R.id.btnCreatePassword);
        btnCreatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordLockCreateGestureActivity.toHereCreate(getActivity(), CREATE_PASSWORD_LOCK);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 更新视图
     */
    private void toUpdateView() {
        AndroidUtils.runOnUiThreadSafety(this, new Runnable() {
            @Override
            public void run() {
                // Both panels are hidden first so that exactly one of them ends up visible after
                // the check below.
                llCreateLockPassword.setVisibility(View.GONE);
                llAmendLockPassword.setVisibility(View.GONE);
                String lockPassword = UserDataManager.getInstance(getActivity()).getLockPassword();
                // 判断当前用户密码锁是否存在
                if(StringUtils.hasText(lockPassword)){
                    //当前用户已经创建密码锁
                    llAmendLockPassword.setVisibility(View.VISIBLE);
                    // These two updates run only when a password exists, because the checkbox and
                    // amend button live inside the amend panel.
                    toUpdateViewLockEnable();
                    toUpdateViewAmendLockPassword();
                }else{
                    //当前用户没有创建密码锁
                    llCreateLockPassword.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onUpdateStatusBarColorEvent(UpdateStatusBarColorEvent event) {
        try {
            // Any exception while re-styling is caught and printed, so a colour event cannot crash
            // this screen.
            initStatusBarColor();
            initActionBarBackground();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
