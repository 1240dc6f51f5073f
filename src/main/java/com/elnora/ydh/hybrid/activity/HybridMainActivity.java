/*
 * Hosts a hybrid page with an optional action bar and handles bank-app payments through the CMBApi
 * library. startLoadUrlActivity packs the URL, title, bar color and visibility into extras, and
 * the getters read them back with defaults. Payment requests go out through cmbPay. Responses come
 * back via intents delivered at creation, in onNewIntent or in onActivityResult, and each is
 * passed to cmbApi.handleIntent. The handler forwards the response code to the listener set
 * through setPayListener. A static BizUiPlugin is kept so that closing the page can notify that
 * plugin.
 */
package com.elnora.ydh.hybrid.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBRequest;
import cmbapi.CMBResponse;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.base.BaseSimpleActivity;
import com.elnora.ydh.agents.data.event.FinishActivityEvent;
import com.elnora.ydh.agents.utils.simple.StringUtils;
import com.elnora.ydh.agents.utils.simple.ToastUtils;
import com.elnora.ydh.hybrid.interfaces.OnPayListener;
import com.elnora.ydh.hybrid.interfaces.OnPayUpdateListener;
import com.elnora.ydh.hybrid.plugins.BizUiPlugin;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HybridMainActivity extends BaseSimpleActivity implements OnPayListener {
    public static final String CORDOVA_URL = "url";
    public static final String TITLE = "title";
    public static final String BAR_BACKGROUND = "background";
    public static final String BAR_VISIBLE = "visible";

    /**
     * Static, so it is shared by every instance; it is set through setCallBack and cleared by
     * finishPage and onDestroy.
     */
    private static BizUiPlugin bizUiPlugin;
    private CMBApi cmbApi;
    private OnPayUpdateListener onPayUpdateListener;

    @Override
    protected void initView() {
        super.initView();

        initActionBar();
        // Must follow super.initView so that the launching intent is checked for a response as
        // soon as the API exists.
        createCMB();

    }
    private void createCMB(){
        String appID = "YOUR_CMB_APP_ID";
        //创建招行一网通API实例
        cmbApi = CMBApiFactory.createCMBAPI(this, appID);

        handleCMB(getIntent());
    }
    private void handleCMB(Intent intent){
        Log.d(TAG, "handleCMB: intent="+intent);
        // Guards calls made before createCMB has built the API.
        if (cmbApi!=null){
            cmbApi.handleIntent(intent,cmbEventHandler);
        }
    }

    private CMBEventHandler cmbEventHandler = new CMBEventHandler() {
        /**
         * 用于接收由认证系统返回的信息
         * @param resp 返回的信息
         */
        @Override
        public void onResp(CMBResponse resp) {
            Log.d(TAG, "handleCMB: response="+resp);
            if (onPayUpdateListener!= null){
                // The numeric response code is turned into a string; with no listener set the
                // response is only logged.
                onPayUpdateListener.onUpdate(resp.respCode+"");
            }
        }
    };

    public void cmbPay(String requestData
    ,String cmbJumpAppUrl
    ,String h5Url
    ,String requestMethod
    ){

        CMBRequest request = new CMBRequest();
        request.requestData = requestData;
        request.CMBJumpAppUrl = cmbJumpAppUrl;
        request.CMBH5Url = h5Url;
        request.method = requestMethod;
        // CMBRequest fields are filled as given; the navigation bar is always turned off.
        request.isShowNavigationBar = false;

        //判断参数是否合法。CMBJumpAppUrl,CMBH5Url不能同时为空
        if(TextUtils.isEmpty(request.CMBH5Url) &&
                TextUtils.isEmpty(request.CMBJumpAppUrl)){
            ToastUtils.showLongToast("cmbJumpUrl,h5Url不能同时为空");
            return;
        }

        try{
            // An IllegalArgumentException from sendReq turns into a toast instead of a crash.
            cmbApi.sendReq(request);
        } catch(IllegalArgumentException e){
            ToastUtils.showLongToast("调用招行支付失败");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleCMB(intent);
    }

    private void initActionBar() {
        View actionBar = findViewById(R.id.activity_hybrid_main_actionbar);
        // Visibility is decided once at setup; GONE also frees the bar's layout space.
        if (getVisible()) {
            actionBar.setVisibility(View.VISIBLE);
        } else {
            actionBar.setVisibility(View.GONE);
        }
        final TextView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HybridMainActivity.this.finishPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btnBack.setText(getBackTitle());
        // A value that is not a valid color string makes Color.parseColor throw; when no color is
        // given, the default red "#eb5447" is used.
        actionBar.setBackgroundColor(Color.parseColor(getColor()));
    }


    //finish当前的页面
    public void finishPage(){
        finish();
        Log.d(TAG, "onKeyDown: isBack:"+bizUiPlugin);
        // Tells the plugin once and then drops it, so a second call does nothing beyond finish().
        if (bizUiPlugin != null){
        	bizUiPlugin.finishPage();
        	bizUiPlugin = null;
        }
    }

    public static void startLoadUrlActivity(Activity context, String loadUrl, String title, String color, Boolean isVisible) {
        Intent intent = new Intent();
        // CLEAR_TOP with NEW_TASK lets a context outside an activity start the page and removes
        // activities above an existing copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, HybridMainActivity.class);
        intent.putExtra(CORDOVA_URL, loadUrl);
        intent.putExtra(BAR_VISIBLE, isVisible);
        intent.putExtra(TITLE, title);
        intent.putExtra(BAR_BACKGROUND, color);

        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_hybrid_main;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }


    public boolean getVisible() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean gives false when the key is missing, so a launch without that extra hides
            // the bar.
            return bundle.getBoolean(BAR_VISIBLE);
        }
        return false;
    }

    public String getUrl() {
        Bundle bundle = getIntent().getExtras();

        // A missing or blank URL (as judged by StringUtils.isSpace) falls back to the bundled
        // error page.
        if (bundle != null && !StringUtils.isSpace(bundle.getString(CORDOVA_URL))) {
            return bundle.getString(CORDOVA_URL);
        }
        return "file:///android_asset/www/error.html";
    }

    public String getBackTitle() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null && !StringUtils.isSpace(bundle.getString(TITLE))) {
            return bundle.getString(TITLE);
        }
        return "示例应用";
    }

    public String getColor() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null && !StringUtils.isSpace(bundle.getString(BAR_BACKGROUND))) {
            return bundle.getString(BAR_BACKGROUND);
        }
        return "#eb5447";
    }


    public static void setCallBack(BizUiPlugin callback) {
        bizUiPlugin = callback;
    }


    /**
     * Any FinishActivityEvent posted on the bus closes every registered instance, on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishActivityEvent finishActivityEvent) {
        finish();
    }

    @Override
    protected boolean isUseImmersion() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bizUiPlugin = null;
        // Destroys the factory-level API created in createCMB, so later payment calls require a
        // new instance.
        CMBApiFactory.destroyCMBAPI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the bank app come back in data, which may be null.
        handleCMB(data);
    }

    @Override
    public void setPayListener(OnPayUpdateListener onPayUpdateListener) {
        this.onPayUpdateListener = onPayUpdateListener;
    }
}
