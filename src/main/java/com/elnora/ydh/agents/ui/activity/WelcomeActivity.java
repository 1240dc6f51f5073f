/*
 * Launch screen that gets the user through privacy consent, a notification-permission prompt and
 * startup setup, then routes to the web main page, the lock screen or login. initData shows the
 * privacy dialog on a first run without consent; otherwise it goes to notifyPermission, which may
 * send the user to system settings before calling checkInitPermission. When the intent carries
 * isMain, checkInitPermission sets up update checking and initAppData. initAppData moves a stored
 * legacy user into a UserAccountVo on first launch, or else checks the login state. jumpToActivity
 * then posts the route so the splash stays for at least 1.5 seconds, and the back key cancels that
 * pending post.
 */
package com.elnora.ydh.agents.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.sdk.impl.YDHURLImpl;
import com.elnora.update.UpdateAppManager;
import com.elnora.update.UpdateUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.app.AppApplication;
import com.elnora.ydh.agents.http.HttpConstants;
import com.elnora.ydh.agents.base.BaseSimpleActivity;
import com.elnora.ydh.agents.data.bean.UserAccountVo;
import com.elnora.ydh.agents.ui.activity.gesturepassword.PasswordLockUnlockForStartActivity;
import com.elnora.ydh.agents.ui.dialog.ConfirmDialog;
import com.elnora.ydh.agents.ui.dialog.LogoutDialog;
import com.elnora.ydh.agents.ui.dialog.PrivacyDialog;
import com.elnora.ydh.agents.utils.manager.StatusBarColorManager;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.HandlerUtils;
import com.elnora.ydh.agents.utils.simple.NotificationUtils;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.elnora.ydh.agents.utils.simple.ToastUtils;
import com.elnora.ydh.compat.User;
import com.elnora.ydh.compat.UserDaoImpl;
import com.elnora.ydh.sdk.SDKUtils;
import com.quavenia.im.chat.manager.JXImManager;
import com.quavenia.ui.service.JXCustomerService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @desc    程序初始化页
 */
public class WelcomeActivity extends BaseSimpleActivity {

    /**
     * Key read from the "ydh_agents.xml" preferences to find the legacy user's name.
     */
    private static final String USERNAME = "username";
    /**
     * Minimum time in milliseconds the splash stays before routing.
     */
    private static final long DEFAULT_DELAY_TILE = 1500;
    private static final int INIT_PERMISSION_CODE = 100;
    /**
     * Becomes true after the first ordinary permission denial; a second denial then closes the
     * screen.
     */
    private boolean finishOnPermissionDenied = false;

    /**
     * 启动WelcomeActivity
     * @param context
     */
    public static void start(Context context){
        // isMain makes checkInitPermission run the full startup path instead of opening the web
        // page directly. When the caller is a FragmentActivity, the transition animation is
        // switched off.
        Intent intent = new Intent(context,WelcomeActivity.class);
        intent.putExtra("isMain",true);
        context.startActivity(intent);
        if(context instanceof FragmentActivity){
            ((FragmentActivity) context).overridePendingTransition(0,0);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_welcome;
    }

    /**
     * Pending route task, kept so onKeyDown can cancel it.
     */
    private Runnable mJumpRunnable;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        SharedPrefUtils sharedPrefUtils = SharedPrefUtils.getInstance(this);
        //权限+隐私同意window显示，组件再同意隐私后开始初始化

        boolean privacy = sharedPrefUtils.getBoolean("privacy", false); //代表是否同意隐私协议
        // first_into_app defaults to true and is set false in initAppData, so the privacy dialog
        // appears only before the first completed startup.
        boolean firstIntoApp = sharedPrefUtils.getBoolean("first_into_app", true);

        // The privacy dialog is shown only when both hold: first run and no stored consent.
        if(firstIntoApp && !privacy){  //EULA显示后开始初始化
            showPermissionPrivacyDialog();
        }else{
            notifyPermission();
        }
    }

    private void showPermissionPrivacyDialog() {
        PrivacyDialog.Builder builder = new PrivacyDialog.Builder(this).setTitle(getString(R.string.title_privacy)).setMessage(getString(R.string.msg_privacy2));
        PrivacyDialog dailog = builder.build();
        dailog.setOnCenterClickListner(new PrivacyDialog.OnCenterClickListner() {
            @Override
            public void onConfirm() {
                // Consent is stored before the delayed application init runs, and the flow then
                // continues to the notification check.
                SharedPrefUtils.getInstance(WelcomeActivity.this).putBoolean("privacy", true); //同意了隐私协议

                AppApplication.getAppApplication().delayInit(); //初始化撒

                notifyPermission();
            }

            @Override
            public void onCancel() {
                // Refusing leads to a second dialog: "退出" ends the process, while "再想想" runs an
                // empty listener.
                LogoutDialog.createBuilder(WelcomeActivity.this)
                        .setMsg("若不同意隐私政策和用户协议，将无法使用易订货")
                        .setCancleText("退出")
                        .setOkText("再想想")
                        .setOnClickCancleListener(new LogoutDialog.OnClickCancleListener() {
                            @Override
                            public void onClickCancle() {
                                // Killing the process and then calling System.exit ensures the app
                                // stops completely.
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                        })
                        .setOnClickConfirmListener(new LogoutDialog.OnClickConfirmListener() {
                            @Override
                            public void onClickConfirm() {

                            }
                        })
                        .show();
            }
        });
        dailog.show();
    }

    /**
     * 权限申请
     */
    private void notifyPermission() {
        // Runs only when app notifications are off; otherwise it goes straight to
        // checkInitPermission.
        if (!NotificationUtils.areNotificationsEnabled(this)) {
            Log.d(TAG, "notifyPermission: disable");
            SharedPrefUtils sharedPrefUtils = SharedPrefUtils.getInstance(this);
            boolean cancelNotify = sharedPrefUtils.getBoolean("cancelNotify", false);
            // Once the user has cancelled this prompt, it is skipped on later launches.
            if (cancelNotify) {
                checkInitPermission();
            } else {
                // A notification is posted before the prompt appears.
                NotificationUtils.fakeNotify(this, R.drawable.ic_launcher);

                ConfirmDialog.createBuilder(this)
                        .setMsg(getString(R.string.permissions_request_notify))
                        .setCancleText(getString(R.string.main_cancle)).setOkText(getString(R.string.main_ok))
                        .setOnClickCancleListener(new ConfirmDialog.OnClickCancleListener() {
                            @Override
                            public void onClickCancle() {
                                // Stores the refusal so the prompt isn't repeated, then continues
                                // startup.
                                sharedPrefUtils.putBoolean("cancelNotify", true);
                                ToastUtils.showLongToast("请在通知栏开启易订货通知权限");
                                checkInitPermission();
                            }
                        })
                        .setOnClickConfirmListener(new ConfirmDialog.OnClickConfirmListener() {
                            @Override
                            public void onClickConfirm() {
                                Log.d(TAG, "notifyPermission: onClickConfirm");
                                // On API 21 and above, opens the app's notification settings;
                                // older versions get the app details page. Both use request code
                                // 126.
                                if (Build.VERSION.SDK_INT >= 21) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    String pkg = getPackageName();
                                    int uid = getActivity().getApplicationInfo().uid;
                                    // Both the platform extras and the "app_package"/"app_uid"
                                    // keys are set on the same intent.
                                    intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                                    intent.putExtra("android.provider.extra.CHANNEL_ID", uid);

                                    intent.putExtra("app_package", pkg);
                                    intent.putExtra("app_uid", uid);
                                    startActivityForResult(intent, 126);
                                } else {
                                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivityForResult(intent, 126);
                                }

                            }
                        })
                        .show();
            }
        } else {
            checkInitPermission();
        }
    }

    /**
     * Builds the update-check URL by formatting HttpConstants.UPDATE_APP_INFO_URL with the OS
     * release, the app version code and name, the user name and the dbid. User name and dbid stay
     * empty if no UserDataManager is returned.
     */
    private void initUpdateAppManager() {
        String userName = "";
        String dbid = "";
        UserDataManager userDataManager = UserDataManager.getInstance(AppApplication.getAppApplication());
        if(userDataManager != null){
            userName = userDataManager.getUserName();
            dbid = userDataManager.getDbid();
        }

        String url = String.format(HttpConstants.UPDATE_APP_INFO_URL, Build.VERSION.RELEASE, "", 0, UpdateUtils.getVersionCode(this), UpdateUtils.getVersionName(this), "", userName, dbid);
        UpdateAppManager.setUrl(url);
        UpdateAppManager.setUpgradeDialogLayoutId(R.layout.bugly_update_dialog);
    }

    /**
     * A missing intent or missing extra counts as isMain false. In that case the stored appMainUrl
     * opens in the web activity and this screen finishes without the startup steps.
     */
    private void checkInitPermission() {
        boolean isMain = false;
        Intent intent = getIntent();
        if(intent != null){
            isMain = intent.getBooleanExtra("isMain", false);
        }
        if(isMain){
            Log.d(TAG, "checkInitPermission: initAppData");
            // The push setup runs only when the application reports HMS support.
            if(AppApplication.isSupportHms(getApplicationContext())){
                initHMSPush();
            }
            initUpdateAppManager();
            initAppData();
        }else{
            Log.d(TAG, "checkInitPermission: 开启web");
            CordovaMainActivity.toHere(getActivity(), SharedPrefUtils.getInstance(getActivity()).getString("appMainUrl", ""), true);
            finish();
        }
    }

    private void initHMSPush() {
    }

    /**
     * Starts the chat manager and the customer-service service; any exception is printed and
     * startup goes on.
     */
    private void initJXService() {
        try{
            JXImManager.getInstance().init(getApplicationContext(), "YOUR_JX_APP_KEY");
            JXImManager.getInstance().setDebugMode(false);
            Log.d(TAG, "JXCustomerService  initJXService: ");
            Intent intent = new Intent(WelcomeActivity.this,JXCustomerService.class);
            startService(intent);
            Log.d(TAG, "JXCustomerService  initJXService: end");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 从缓存中获取U8废弃的User
     */
    private User getCurrentUser() {
        // Looks up the user in the memory cache first, then by the stored username through
        // UserDaoImpl. Returns null when neither has one.
        User currentUser = MemoryCacheImpl.getInstance(this).get("CurrentUser", User.class);
        if (currentUser == null) {
            String sharedKey = "ydh_agents.xml";
            SharedPreferences sp = getSharedPreferences(sharedKey, Context.MODE_PRIVATE);
            String username = sp.getString(USERNAME, null);
            if (!TextUtils.isEmpty(username)) {
                currentUser = new UserDaoImpl(this).findOneByUsername(username);
                Log.d(TAG, "checkInitPermission: currentUser found=" + (currentUser != null));
            }
        }
        return currentUser;
    }

    /**
     * 数据相关初始化(耗时操作)
     * 1.首先判断是否有旧版本字段
     * 2.首次获取基本数据 讲数据迁移到跳转链接数据中
     */
    private void initAppData() {
        //记录开始时间
        long bootTime = SystemClock.elapsedRealtime();

        // bootTime is taken before this setup, so setup time counts toward the 1.5-second minimum
        // in jumpToActivity.
        initJXService(); //初始化

        SharedPrefUtils sharedPrefUtils = SharedPrefUtils.getInstance(this);
        boolean firstIntoApp = sharedPrefUtils.getBoolean("first_into_app", true);
        // On a first launch, a legacy user is turned into the current account and goes straight to
        // the main page; without one, the normal login check runs.
        if(firstIntoApp){
            //去检测原版本数据中是否已经有登陆信息
            //1.如果有登陆账号信息,则跳转到主页
            //2.如果没有登陆账号信息,走登陆检测
            User currentUser = getCurrentUser();
            if(currentUser != null){  //从U8中获取用户对象
                String userId = currentUser.getId() + "";
                String userName = currentUser.getUsername();
                String token = currentUser.getAccessToken();
                String theme = "";
                // Example: a 40-character token gives a theme of its last 8 characters (index 32
                // onward); tokens shorter than 33 leave the theme empty.
                if(!TextUtils.isEmpty(token) && token.length() >= 33){
                    theme = token.substring(32, token.length());
                }
                int userType = currentUser.getUserType(); //userType ==1是品牌商
                Long expiresIn = currentUser.getExpiresIn();
                String mainUrl = "";
                String systemType = "";
                // userType 1 gets the "corp" system type and root URL; every other value gets
                // "agent".
                if(userType == 1){
                    systemType = "corp";
                    mainUrl = YDHURLImpl.getRootURL("https://corp.vendor.example") + "/app/index.html";//品牌商
                }else{
                    systemType = "agent";
                    mainUrl = YDHURLImpl.getRootURL("https://agent.vendor.example") + "/app/index.html";//代理商

                }

                UserAccountVo userAccountVo = new UserAccountVo(userName, expiresIn, token, systemType, System.currentTimeMillis(), theme);
                userAccountVo.setInMain(true);
                sharedPrefUtils.putObject("userAccountInfo", userAccountVo);
                sharedPrefUtils.putString("appMainUrl", mainUrl);
                // These flags are written only after the account and URL are saved, so this
                // migration runs once.
                sharedPrefUtils.putBoolean("first_into_app", false);
                sharedPrefUtils.putBoolean("inMain", true);

                Log.d(TAG, "initAppData: userAccountVo saved");
                jumpToActivity(bootTime, "main");
            }else{
                // first_into_app is also cleared when no legacy user exists, so the lookup isn't
                // repeated.
                toAccountLoginCheck(bootTime);
                sharedPrefUtils.putBoolean("first_into_app", false);
            }
        }else{
            toAccountLoginCheck(bootTime);
        }
    }

    /**
     * Logged in with the lock enabled goes to "lock", logged in without it goes to "main", and not
     * logged in goes to "login".
     */
    private void toAccountLoginCheck(long bootTime) {
        boolean isLockEnable = UserDataManager.getInstance(this).isLockEnable();
        boolean isLogin = UserDataManager.getInstance(this).isLogin();
        if(isLogin){
            if(isLockEnable){
                jumpToActivity(bootTime, "lock");
            }else{
                jumpToActivity(bootTime, "main");
            }
        }else{
            jumpToActivity(bootTime, "login");
        }
    }

    public void jumpToActivity(long bootTime, String type) {
        long delayMillis  = 0;
        // Example: setup took 400 ms, so the route waits 1100 ms; setup took 2000 ms, so the delay
        // is 0.
        long runTime = SystemClock.elapsedRealtime() - bootTime;
        if (runTime > DEFAULT_DELAY_TILE) {
            delayMillis = 0;
        }else{
            delayMillis = DEFAULT_DELAY_TILE - runTime;
        }
        mJumpRunnable = new Runnable() {
            @Override
            public void run() {
                toSelectJumpActivity(type);
            }
        };
        Log.d(TAG, "jumpToActivity: checkInitPermission  waitTime="+delayMillis);
        // The delay is cast to int for HandlerUtils.
        HandlerUtils.postDelayed(mJumpRunnable, (int) (delayMillis));
    }

    /**
     * Each handled type opens its screen and finishes this one; an unknown type does nothing.
     */
    private void toSelectJumpActivity(String type) {
        switch (type) {
            case "guide":
                Intent intent = new Intent(AppApplication.getAppApplication(), GuideActivity.class);
                startActivity(intent);
                finish();
                break;
            case "lock":
                PasswordLockUnlockForStartActivity.toHereFromActivity(getActivity());
                finish();
                break;
            case "main":
                CordovaMainActivity.toHere(getActivity(), SharedPrefUtils.getInstance(getActivity()).getString("appMainUrl", ""),null,false);
                finish();
                break;
            case "login":
                CordovaLoginActivity.startLoginActivity(getActivity());
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * Permanent denials open EasyPermissions' settings dialog with request code 125. Ordinary
     * denials show a confirm dialog whose OK button runs checkInitPermission again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //若用户选择拒绝或则拒绝且不在询问 通过这个方法回调
        //判断是否需要打开app设置页面去申请权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) { //有部分权限 永久拒绝且不再询问
            //包含永久拒绝且不再询问 需要先去设置页面重新申请
            new AppSettingsDialog.Builder(this).setRationale(getString(R.string.permissions_request_info))
                    .setTitle(getString(R.string.permissions_request))
                    .setPositiveButton(getString(R.string.main_setting))  //正向按钮是直接去设置页面
                    .setNegativeButton(getString(R.string.main_cancle))
                    .setRequestCode(125) //请求的REQUESTCODE
                    .build().show();
        } else { //部分权限权限拒绝但未选择不再询问
            // A second ordinary denial closes the screen without asking again.
            if (finishOnPermissionDenied) {
                finish();
                return;
            }
            finishOnPermissionDenied = true;
            ConfirmDialog.createBuilder(this)
                    .setMsg(getString(R.string.main_prem_info))
                    .setCancleText(getString(R.string.main_cancle)).setOkText(getString(R.string.main_ok))
                    .setOnClickCancleListener(new ConfirmDialog.OnClickCancleListener() {
                        @Override
                        public void onClickCancle() {
                            finish();
                        }
                    })
                    .setOnClickConfirmListener(new ConfirmDialog.OnClickConfirmListener() {
                        @Override
                        public void onClickConfirm() {
                            checkInitPermission();  //在此进行权限申请
                        }
                    })
                    .show();
        }
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }


    @Override
    protected boolean isUseImmersion() {
        return true;
    }

    /**
     * API 21+ and API 19–20 use different StatusBarColorManager calls with the theme color; older
     * versions get no change.
     */
    @Override
    protected void initStatusBarColor() {
        if (isUseImmersion()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarColorManager.setStatusBarColorOther(this, getResources().getColor(R.color.theme_color), false);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StatusBarColorManager.setStatusBarColor(this, getResources().getColor(R.color.theme_color), false);
            }
        }
    }

    /**
     * After the permission settings screen returns, startup is checked again.
     */
    @Override
    protected void onRequestPermissionsResultFormSetting() {
        checkInitPermission();
    }

    /**
     * Runs the notification check again, so the prompt or the next step follows the user's change
     * in settings.
     */
    @Override
    protected void onRequestPermissionsResultFormNotify() {
        Log.d(TAG, "notifyPermission: onRequestPermissionsResultFormNotify");
        notifyPermission();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Cancelling the pending route keeps a later screen from opening after the user backs out
        // of the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HandlerUtils.cancel(mJumpRunnable);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // An automatic upgrade check is triggered each time this screen is destroyed, after the
        // base cleanup.
        super.onDestroy();
        //系统更新业务
        SDKUtils.checkUpgradeAuto();
    }

}
