/*
 * Runs the splash screen at startup. On creation it records system entry and turns off HTTP
 * keep-alive. After the views are ready, a background task parses a fixed set of bundled JSON
 * assets while a two-second fade-in plays. If a user is logged in, the task also syncs area,
 * system config, online service and goods property data. When the fade ends, a first entry goes to
 * the guide screen and later ones to the login check, through a guarded jump where only the first
 * request takes effect.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.IOUtils;
import com.quavanor.mobile.util.StreamUtils;
import com.elnora.json.JsonEngine;
import com.elnora.sdk.o.so.user.AccessTokenDataSo;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.CountDataSo;
import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.elnora.ydh.agents.o.so.MsgVo;
import com.elnora.ydh.agents.o.so.NoticeListDataSo;
import com.elnora.ydh.agents.o.so.OrderListDataSo;
import com.elnora.ydh.agents.o.so.SystemConfigDataSo;
import com.elnora.ydh.agents.o.so.UserDataSo;
import com.elnora.ydh.corp.o.so.CorpCustomerListDataSo;
import com.elnora.ydh.corp.o.so.CorpHomePageDataSo;
import com.umeng.analytics.util.UmengUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class WelcomeActivity extends IrBaseActivity {

    private View welcome;

    /**
     * Counts navigations made through toJumpToActivity; once it reaches 1, further jump requests
     * are ignored.
     */
    private int jumpCount = 0;

    /**
     * Overridden with an empty body, so no check-and-lock work runs from this screen; the lock is
     * handled in jumpToMainActivityAndFinish instead.
     */
    @Override
    protected void toCheckAndLock() {
    }


    @Override
    protected void jumpToMainActivityAndFinish() {
        // With the password lock on, the unlock screen opens instead of the main screen and this
        // activity finishes; otherwise the base class handles the jump.
        if (isLockEnable()) {
            debug("已启用密码锁，跳转到解锁界面");
            PasswordLockUnlockForStartActivity.toHereFromActivity(getActivity());
            finish();
        } else {
            debug("未启用密码锁，直接跳转到主界面");
            super.jumpToMainActivityAndFinish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate, which builds the window from the current
        // theme.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        getAppManager().enterSystem();
        // Setting http.keepAlive to false makes the platform HTTP stack open a fresh connection
        // per request instead of reusing pooled ones.
        System.setProperty("http.keepAlive", "false");
        setUmengDebugMode();
        //更新在线配置信息
        updateOnlineConfig();
        String deviceInfo = UmengUtils.getDeviceInfo(getActivity());
        debug("deviceInfo=" + deviceInfo);
    }

    @Override
    public void onReceiveIllegalAccessToken(Intent intent) {
        toJumpToActivity(LoginActivity.class, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.welcome_activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        //隐藏actionBar
        getSupportActionBar().hide();
        welcome = findViewByIdExist(R.id.welcome);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        debug("开始初始化app环境");
        AppHelper.executeOnExecutor(new InitAppEnvironmentTask());
        onStartBootAnimation();
    }

    private <T> void initJsonConfig(String fileInAsset, Class<T> clazz) {
        InputStream open = null;
        // Reads the whole asset as UTF-8 text and hands it to JsonEngine. An IOException is
        // printed and swallowed so the next file still loads, and the stream is closed in finally
        // either way.
        try {
            debug("initJsonConfig=" + clazz.getSimpleName());
            open = getAssets().open(fileInAsset);
            String JSON = IOUtils.toString(open, Charset.forName("UTF-8"));
            debug("JSON=" + JSON);
            JsonEngine.getInstance().fromJson(JSON, clazz);
            debug("fromJson=成功");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.close(open);
        }
    }

    private void onStartBootAnimation() {
        debug("onStartBootAnimation");
        // Fades the welcome view from 30% to full opacity over 2000 ms; the jump decision waits
        // for onAnimationEnd.
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(2000);
        welcome.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                debug("onStopBootAnimation");
                // On the first entry the guide screen opens and this activity finishes; on any
                // later entry the login check runs.
                if (getAppManager().isAppointEnterTimes(1)) {
                    //首次进入系统
                    toJumpToActivity(GuideActivity.class, true);
                } else {
                    toCheckLogin();
                }
            }
        });
    }

    @Override
    public synchronized void toJumpToActivity(Class<? extends Activity> clazz, boolean finish) {
        // Synchronized with the counter, so when several paths ask to jump, such as a token
        // rejection and the animation ending, only the first one navigates.
        if (jumpCount == 0) {
            super.toJumpToActivity(clazz, finish);
            jumpCount++;
        }
    }


    class InitAppEnvironmentTask extends BaseAsyncTaskShowException {

        public InitAppEnvironmentTask() {
            super(WelcomeActivity.this.getActivity());
        }

        @Override
        protected boolean doInBackground() {
            // An exception from any step skips the steps after it and is printed, and true is
            // still returned.
            try {
                long setupStartTime = System.currentTimeMillis();
                initJsonConfig("jsoncache/access_token_data_so.json", AccessTokenDataSo.class);
                initJsonConfig("jsoncache/user_data_so.json", UserDataSo.class);
                initJsonConfig("jsoncache/order_list_data_so.json", OrderListDataSo.class);
                initJsonConfig("jsoncache/good_list_data_so.json", GoodListDataSo.class);
                initJsonConfig("jsoncache/notification_list_data_so.json", NoticeListDataSo.class);
                initJsonConfig("jsoncache/count_data_so.json", CountDataSo.class);
                initJsonConfig("jsoncache/system_config.json", SystemConfigDataSo.class);
                initJsonConfig("jsoncache/system_version.json", MsgVo.class);
                //小屋数据初始化
                initJsonConfig("jsoncache/statistics_summary.json", CorpHomePageDataSo.class);
                initJsonConfig("jsoncache/customer_customer_list.json", CorpCustomerListDataSo.class);

                long setupEndTime = System.currentTimeMillis();
                debug("初始化JsonHelper耗时=" + (setupEndTime - setupStartTime));
                Boolean isLogined = isLogined();
                debug("logined={}", isLogined);
                if (isLogined) {
                    debug("同步地区数据");
                    // Area data is synced only if none is stored yet, while the other three syncs
                    // run on every start for a logged-in user.
                    if (getCommonManager().isExistAreaData() == false) {
                        getCommonManager().syncAreaData();
                    }
                    debug("同步系统配置数据");
                    getAppManager().syncSystemConfig();
                    debug("同步在线服务数据");
                    getAppManager().syncOnlineService();
                    debug("同步自定义字段数据");
                    getCommodityManager().syncGoodsPropertyVo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onFailed() {
        }

        @Override
        protected void onSuccess() {
            debug("初始化app环境成功");
        }
    }

}
