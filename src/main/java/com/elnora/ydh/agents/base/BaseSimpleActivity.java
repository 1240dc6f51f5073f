/*
 * Base activity that fixes the setup order for its subclasses and republishes each lifecycle step
 * to an Rx stream. onCreate applies window and status bar styling before super.onCreate. It then
 * sets the layout from initLayout and calls initView, optional event bus registration, initData
 * and initListener, in that order. The resumed instance is held in a static field, and on Huawei
 * devices with a signed-in user each resume fetches and registers a push token on a worker thread.
 * Permission results go through EasyPermissions, whose settings dialog result returns via
 * onActivityResult.
 */
package com.elnora.ydh.agents.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.app.AppApplication;
import com.elnora.ydh.agents.service.PushHelper;
import com.elnora.ydh.agents.ui.dialog.ProgressDialog;
import com.elnora.ydh.agents.utils.event.BusFactory;
import com.elnora.ydh.agents.utils.manager.StatusBarColorManager;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.LogUtils;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.elnora.ydh.hybrid.PermissionActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseSimpleActivity extends PermissionActivity implements EasyPermissions.PermissionCallbacks, LifecycleProvider<ActivityEvent> {
    /**
     * Activtiy Tag
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Request code for the app settings screen opened after a permanent permission denial.
     * onActivityResult maps it to onRequestPermissionsResultFormSetting.
     */
    protected static final int RC_SETTINGS_SCREEN = 125;

    /**
     * A result arriving with this code is routed to onRequestPermissionsResultFormNotify by
     * onActivityResult.
     */
    protected static final int RC_NOTIFY_SCREEN = 126;
    /**
     * Rx Activity Lifecycle
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes the events without letting callers cast back to the subject and push
        // their own events.
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event opposite to the latest one. For example, a subscription
        // made after RESUME ends at PAUSE, and one made after CREATE ends at DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    /**
     * Set in onResume and cleared in onPause, so it is null whenever no subclass activity is
     * resumed, including the gap between one activity's pause and the next one's resume.
     */
    public static BaseSimpleActivity mTopActivity;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and status bar colour are applied before super.onCreate and before
        // setContentView.
        initWindow();
        super.onCreate(savedInstanceState);
        // CREATE is emitted after super and before the subclass hooks, so bindToLifecycle used in
        // initView or initData ends at DESTROY.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        setContentView(initLayout());
        initView();
        // isUseEventBus must return the same value here and in onDestroy, or registration and
        // unregistration will not pair up.
        if (isUseEventBus()) {
            BusFactory.getEventBus().register(this);
        }
        initData(savedInstanceState);
        initListener();

    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
        LogUtils.d(TAG, "onStart: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        mTopActivity = this;
        LogUtils.d(TAG, "onResume: ");

        String brand = android.os.Build.BRAND;
        boolean login = UserDataManager.getInstance(AppApplication.getAppApplication()).isLogin();
        // Runs only for a signed-in user on a device whose brand is huawei, ignoring case. The
        // token call blocks, so it runs on a new thread rather than the main thread, on every
        // resume.
        if (login && "huawei".equalsIgnoreCase(brand)) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        String appId = "YOUR_HMS_APP_ID";
                        // getActivity is used because this inside the anonymous Thread refers to
                        // the thread.
                        String token = HmsInstanceId.getInstance(getActivity()).getToken(appId, "HCM");
                        Log.i(TAG, "get token:" + token);

                        //绑定华为的token
                        UserDataManager.getInstance(AppApplication.getAppApplication()).saveDevicePushToken(token);
                        PushHelper.bindToken(token, token, token);
                    } catch (ApiException e) {
                        Log.e(TAG, "get token failed, " + e);
                    }
                }
            }.start();
        }
    }

    @Override
    protected void onPause() {
        // Teardown events are emitted before the super call, so streams bound to PAUSE, STOP or
        // DESTROY end while the activity is still intact.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
        mTopActivity = null;
        LogUtils.d(TAG, "onPause: ");
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
        LogUtils.d(TAG, "onStop: ");
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (isUseEventBus()) {
            BusFactory.getEventBus().unregister(this);
        }
        // Dismisses any progress dialog so its window is not left attached to a destroyed
        // activity.
        toDismissDialogProgress();
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy: ");
        // The share SDK is released only when the privacy flag in shared preferences is true.
        if (SharedPrefUtils.getInstance(this).getBoolean("privacy", false)) {
            UMShareAPI.get(this).release();
        }
    }

    protected abstract int initLayout();

    protected void initWindow() {
        try {
            initStatusBarColor();
            if (isFullScreen()) {
                // On API 12 to 18 only the navigation bar is hidden. From 19 the sticky immersive
                // flag hides it again after a swipe reveals it. Any failure is printed and the
                // activity still starts.
                if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                    View v = this.getWindow().getDecorView();
                    v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    //for new api versions.
                    View decorView = getWindow().getDecorView();
                    int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected boolean isFullScreen(){
        return false;
    };

    protected boolean isUseEventBus() {
        return false;
    }


    protected void toShowDialogProgress(String message) {
        // The dialog is created once and reused, so later calls only update the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    protected void toDismissDialogProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected boolean isUseImmersion() {
        return false;
    }

    protected void initStatusBarColor() {

        if (isUseImmersion()) {
            // Dark status bar text comes from the app_bar_text_color preference. Below KitKat
            // nothing is changed.
            boolean isDarkText = SharedPrefUtils.getInstance(this).getBoolean("app_bar_text_color", false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarColorManager.setStatusBarColorOther(this, getStatusBarTintResource(), isDarkText);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StatusBarColorManager.setStatusBarColor(this, getStatusBarTintResource(), isDarkText);
            }
        }
    }

    /**
     * Returns a color value, not a resource id. It parses the stored bg_app_bar string, defaulting
     * to #03b8cc, and falls back to the theme colour only if parsing fails, e.g. for a stored
     * "blue1".
     */
    protected int getStatusBarTintResource() {
        try {
            return Color.parseColor(SharedPrefUtils.getInstance(this).getString("bg_app_bar", "#03b8cc"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getResources().getColor(R.color.theme_color);
    }

    public <T extends View> T retrieveView(int idRes) {
        // The cast is unchecked, so a mismatched T fails with a ClassCastException at the caller's
        // assignment.
        return (T) findViewById(idRes);
    }


    public void killAll() {
        // Ends the whole app process at once, without finishing activities or running their
        // lifecycle callbacks.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    protected void initView() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls onPermissionsGranted or onPermissionsDenied
        // below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    protected void onRequestPermissionsResultFormSetting(){
    }

    protected void onRequestPermissionsResultFormNotify() {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());

        // The settings dialog is shown only when at least one denied permission was denied
        // permanently; otherwise the denial is just logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale(getString(R.string.permissions_request_info))
                    .setTitle(getString(R.string.permissions_request))
                    .setPositiveButton(getString(R.string.main_setting))
                    .setNegativeButton(getString(R.string.main_cancle))
                    .setRequestCode(RC_SETTINGS_SCREEN)
                    .build()
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first, so share SDK callbacks fire for every request code, and then the two
        // request codes of this class are routed to their hooks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SETTINGS_SCREEN) {
            onRequestPermissionsResultFormSetting();
        } else if (requestCode == RC_NOTIFY_SCREEN) {
            onRequestPermissionsResultFormNotify();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        onMenuInflater(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save and home return early, and every path records the menu click with Sensors
        // analytics. Home finishes the activity but returns false.
        switch (item.getItemId()) {
            case R.id.action_save:
                onSelectedSave();
                SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                return true;
            case android.R.id.home:
                finish();
                //统计
                SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                return false;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        //统计
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return onOptionsItemSelected;
    }

    protected void onSelectedSave() {
    }

    protected boolean isSaveEnable() {
        return false;
    }

    protected void onMenuInflater(Menu menu) {
        // The save item is hidden and disabled unless a subclass overrides isSaveEnable to return
        // true.
        getMenuInflater().inflate(R.menu.menus, menu);
        initMenuItem(menu, R.id.action_save, isSaveEnable());
    }


    private void initMenuItem(Menu menu, int idRes, boolean isEnable) {
        // The menu resource must contain idRes, since findItem's result is used without a null
        // check.
        MenuItem menuItem = menu.findItem(idRes);
        menuItem.setVisible(isEnable);
        menuItem.setEnabled(isEnable);
    }


    /**
     * Lets anonymous inner classes reach the activity, where this would name the inner object.
     */
    public Activity getActivity() {
        return this;
    }

}
