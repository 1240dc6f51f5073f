/*
 * Hosts the hybrid web app and answers its native requests. At startup it works out the start URL
 * from the login state, the launch extras, a saved main URL and push jump parameters, then adds a
 * CordovaMainFragment to the web container. Web-side requests arrive as CallbackContext objects or
 * listeners and are kept in fields. They are answered later from asynchronous sources such as
 * activity results, location updates, EventBus events and CMB responses. Those requests cover the
 * barcode scanner overlay, photo and file upload, Bluetooth printing, location, share and save
 * windows, and two payment flows. A welcome mask covers the page until hideMask runs or a 4-second
 * delayed message fires, whichever comes first.
 */
package com.elnora.ydh.agents.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBRequest;
import cmbapi.CMBResponse;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.base.BaseSimpleActivity;
import com.elnora.ydh.agents.data.bean.AppInfo;
import com.elnora.ydh.agents.data.bean.WxResponse;
import com.elnora.ydh.agents.data.bean.push.CordovaPushVo;
import com.elnora.ydh.agents.data.event.FinishActivityEvent;
import com.elnora.ydh.agents.data.event.UpdateStatusBarColorEvent;
import com.elnora.ydh.agents.data.event.WxResponseEvent;
import com.elnora.ydh.agents.service.PushHelper;
import com.elnora.ydh.agents.ui.activity.scanner.BarcodeScannerFragment;
import com.elnora.ydh.agents.ui.dialog.AppLinkDialog;
import com.elnora.ydh.agents.ui.dialog.CMBTipsDialog;
import com.elnora.ydh.agents.ui.dialog.CenterDialog;
import com.elnora.ydh.agents.ui.dialog.SaveWindow;
import com.elnora.ydh.agents.ui.dialog.ShareWindow;
import com.elnora.ydh.agents.utils.AppLinkHelper;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.AndroidUtils;
import com.elnora.ydh.agents.utils.simple.CollectionUtils;
import com.elnora.ydh.agents.utils.simple.CommonUtils;
import com.elnora.ydh.agents.utils.simple.ContentUriUtils;
import com.elnora.ydh.agents.utils.simple.FileUtils;
import com.elnora.ydh.agents.utils.simple.MimeUtils;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.elnora.ydh.agents.utils.simple.StringUtils;
import com.elnora.ydh.agents.utils.simple.ToastUtils;
import com.elnora.ydh.hybrid.fragment.CordovaMainFragment;
import com.elnora.ydh.hybrid.impl.GesturePasswordResultInterface;
import com.elnora.ydh.hybrid.impl.ScannerResultInterface;
import com.elnora.ydh.hybrid.interfaces.OnBarcodeListener;
import com.elnora.ydh.hybrid.interfaces.OnBarcodeUpdateListener;
import com.elnora.ydh.hybrid.interfaces.OnPayListener;
import com.elnora.ydh.hybrid.interfaces.OnPayUpdateListener;
import com.elnora.ydh.hybrid.plugins.BizPlugin;
import com.elnora.ydh.hybrid.utils.BluetoothPrintUtil;
import com.elnora.ydh.hybrid.utils.CameraUtil;
import com.elnora.ydh.hybrid.utils.YDHLog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import me.dm7.barcodescanner.core.ViewFinderView1;

import org.apache.cordova.CallbackContext;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Besides hosting the page, it implements the scanner, barcode, pay, share, location and CMB
 * callback interfaces, so the activity is the single receiver for every native result sent back to
 * the web page.
 */
public class CordovaMainActivity extends BaseSimpleActivity implements ScannerResultInterface, OnBarcodeListener, View.OnClickListener, GesturePasswordResultInterface, CordovaMainFragment.OnLoadingListener, ShareWindow.ShareTypeListener, TencentLocationListener, OnPayListener, CMBEventHandler{

    private static final String TAG="CordovaMainActivity";

    public static final String APP_URL = "url";
    public static final String APP_ERROR_URL = "lastUrl";
    public static final String ARGS_LOGIN  = "isFromLogin";
    public final static String ARGS_BUSINESS_ID = "businessId";
    public final static String ARGS_DEVICE_BRAND = "deviceBrand";
    public final static String ARGS_TYPE = "type";
    public final static String CORDOVA_PUSHVO = "cordovaPushVo";
    public static final int REQUEST_CODE_CHOOSE = 23;
    private FragmentManager mFragmentManager;
    /**
     * initData fills appUrl, accountType, jid and jtype only for launches that are not from login;
     * getUrl later reads them to build the push jump fragment.
     */
    String appUrl = null;
    String accountType = null;
    String jid = null;
    Integer jtype = null;
    private ExecutorService executorService=null;

    /**
     * 前端js传递进来的callback
     **/
    private CallbackContext mCallbackContext;

    private BarcodeScannerFragment mScannerFragment;
    private CordovaMainFragment mWebViewFragment;
    /**
     * Posts the delayed message that hides the welcome mask; onDestroy removes any pending
     * message.
     */
    private InnerHandler innerHandler;

    private View welcome;
    private int statusBarHeight;
    private int mScreenHeight;
    private int cameraHeight;
    /**
     * Top margin in pixels given to the scanner container; showCamera applies it when the
     * container becomes visible.
     */
    int mCameraMarginTop = 0;
    private String mScanTip;
    /**
     * Set by the web side; every decoded barcode is forwarded to it, and it is cleared in
     * onDestroy.
     */
    private OnBarcodeUpdateListener mOnBarcodeUpdateListener;
    private CenterDialog mCenterDialog;
    private View mWebContainer;
    private View mScannerContainer;
    private TextView mTitleView;
    private ShareWindow shareWindow;
    private SaveWindow saveWindow;
    TencentLocationManager locationManager = null;
    private CallbackContext locationCallback;
    private CallbackContext callbackCPCNPay;
    /**
     * Receives the CMB payment result code from onResp.
     */
    private OnPayUpdateListener onPayUpdateListener;
    private CMBApi cmbApi;

    /**
     *
     * @param context      上下文
     * @param url         App打开地址
     */
    public static void toHere(Context context, String url, CordovaPushVo cordovaPushVo, boolean isFromLogin) {
        // Clears the selected Bluetooth print device before opening the page.
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it, and the transition is
        // suppressed only when the caller is an activity.
        PrintEquipmentSetActivity.mBluetoothDeviceVo = null;
        Intent intent = new Intent();
        intent.putExtra(APP_URL, url);
        intent.putExtra(CORDOVA_PUSHVO, cordovaPushVo);
        intent.putExtra(ARGS_LOGIN,isFromLogin);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, CordovaMainActivity.class);
        context.startActivity(intent);
        if (context instanceof FragmentActivity) {
            FragmentActivity fa = (FragmentActivity) context;
            fa.overridePendingTransition(0,0);
        }
    }

    /**
     * Same launch as the other overload, but it passes isBack instead of a push object; initLayout
     * reads isBack and opens WelcomeActivity when it is true.
     */
    public static void toHere(Context context, String url,boolean isBack) {
        PrintEquipmentSetActivity.mBluetoothDeviceVo = null;
        Intent intent = new Intent();
        intent.putExtra(APP_URL, url);
        intent.putExtra("isBack", isBack);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, CordovaMainActivity.class);
        context.startActivity(intent);
        if (context instanceof FragmentActivity) {
            FragmentActivity fa = (FragmentActivity) context;
            fa.overridePendingTransition(0,0);
        }
    }

    public CordovaMainFragment getWebViewFragment() {
        return mWebViewFragment;
    }

    /**
     * Picks the URL the web fragment loads. A logged-out user gets about:blank. Missing extras, or
     * a blank url extra with no saved appUrl, give the bundled error page. Otherwise a push jump
     * fragment is appended, for example an agent account with jtype 3 and jid "A1" gives url +
     * "#!page=Home&source=pushMsg&jtype=3&jid=A1".
     */
    public String getUrl() {
        boolean isLogin = UserDataManager.getInstance(this).isLogin();
        if(!isLogin)
            return "about:blank";
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return "file:///android_asset/www/error.html";
        String url = bundle.getString(APP_URL);
        Object pushVoObject = bundle.get(CORDOVA_PUSHVO);
        if(StringUtils.isSpace(url)){
            if(TextUtils.isEmpty(appUrl))
                return "file:///android_asset/www/error.html";
            else
                url=appUrl;
        }

        StringBuffer urlSb=new StringBuffer(url);
        CordovaPushVo cordovaPushVo= (CordovaPushVo) pushVoObject;
		
        // With no push object in the extras, the jump comes from the type and businessId extras
        // that initData parsed; after a login launch those were reset, so jtype 0 adds nothing.
        if(cordovaPushVo==null){
            urlSb.append(toJumpUrlFromPush(jtype,jid,accountType));
        }else {
            urlSb.append(toJumpUrlFromPush(cordovaPushVo));
        }
        String url12=urlSb.toString().trim();
        Log.d(TAG, "HmsPush getUrl: trim="+url12);

        return url12;
    }
	
    /**
     * Uses the account type currently stored in UserDataManager rather than the field captured in
     * initData.
     */
    public String toJumpUrlFromPush(CordovaPushVo cordovaPushVo)
    {
        if(cordovaPushVo==null)return "";
        String userType=UserDataManager.getInstance(this).getAccountType();
        return toJumpUrlFromPush(cordovaPushVo.getJtype(),cordovaPushVo.getJid(),userType);
    }
    /**
     * Returns an empty string when userType is null or jtype is null or 0. For a userType other
     * than "agent" or "corp" the template stays empty and String.format also yields "". A null jid
     * is formatted as the text "null".
     */
    private String toJumpUrlFromPush(Integer _jtype,String _jid,String userType)
    {
        String urlTemple="";
        String jumpUrl="";
        if(userType==null)return "";
        if(_jtype==null||_jtype==0)
            return jumpUrl;
        switch (userType)
        {
            case "agent":
                urlTemple="#!page=Home&source=pushMsg&jtype=%s&jid=%s";
                break;
            case "corp":
                urlTemple="#/noticeTransfer?source=pushMsg&jtype=%s&jid=%s";
                break;
        }
        jumpUrl= String.format(urlTemple,_jtype,_jid);
        return jumpUrl;
    }

    @Override
    protected int initLayout() {
        // Runs before the layout is inflated; with isBack set, WelcomeActivity is started on top
        // of this activity.
        boolean isBack = getIntent().getBooleanExtra("isBack", false);
        if(isBack)
            WelcomeActivity.start(this);
        return R.layout.activity_cordova_main;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishActivityEvent event) {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        YDHLog.debug();
        createCMB();
        Bundle bundle = getIntent().getExtras();
        Boolean isFromLogin=false;
        if (bundle!=null){

            for(String string:getIntent().getExtras().keySet())
            {
                Log.d(TAG, "HmsPush  initData: string="+string);
            }
            Object objectLogin = bundle.get(ARGS_LOGIN);
            // Launch extras may carry the flag as a String or a Boolean, so both are accepted:
            // "true" becomes true, and any other value or type leaves it false.
            if(objectLogin instanceof String)isFromLogin=Boolean.parseBoolean((String) objectLogin);
            else if(objectLogin instanceof Boolean) isFromLogin=(Boolean) objectLogin;

            Log.d(TAG, "HmsPush  initData: loginValue="+objectLogin+",isFromLogin="+isFromLogin);
            if(!isFromLogin){
                appUrl = SharedPrefUtils.getInstance(this).getString("appMainUrl");
                accountType = UserDataManager.getInstance(CordovaMainActivity.this).getAccountType();

                jid = bundle.getString(ARGS_BUSINESS_ID, null);
                String deviceBrand = bundle.getString(ARGS_DEVICE_BRAND, null);
                Log.d(TAG, "initData: jid="+jid+",deviceBrand="+deviceBrand);
                Object jtypeValue = bundle.get(ARGS_TYPE);

                // jtype accepts an Integer or a numeric String. For example, "5" gives 5, "abc"
                // gives 0, and a missing extra leaves it null, which toJumpUrlFromPush treats like
                // 0.
                if(jtypeValue!=null) {
                    if(jtypeValue instanceof String)
                    {
                        try {
                            jtype=Integer.parseInt((String)jtypeValue);
                        }catch (Exception e){
                            jtype=0;
                        }
                    }else if(jtypeValue instanceof Integer) jtype=(Integer) jtypeValue;
                }
                Log.d(TAG, "HmsPush  initData: jtypeValue="+jtypeValue+",jtype="+jtype);
            }else {
                // A launch from login, or one without extras, drops any push jump and the saved
                // main URL.
                appUrl =null;
                accountType = null;
                jid=null;
                jtype=0;
            }
        }else {
            appUrl =null;
            accountType = null;
            jid=null;
            jtype=0;
        }
        Log.d(TAG, "HmsPush  initData: this="+this);
        mFragmentManager = this.getSupportFragmentManager();

        mWebViewFragment = CordovaMainFragment.newInstance(this);
        mFragmentManager.beginTransaction().add(R.id.webContainer,mWebViewFragment,CordovaMainFragment.class.getSimpleName()).commit();
    }

    /**
     * The API instance must exist before handleCMB runs, because handleCMB does nothing while
     * cmbApi is null.
     */
    private void createCMB() {
        cmbApi = CMBApiFactory.createCMBAPI(this, "YOUR_CMB_APP_ID");
        handleCMB(getIntent());
    }

    /**
     * Called for the launch intent, for new intents and for activity results; handleIntent reports
     * a recognised response through onResp on this activity.
     */
    private void handleCMB(Intent intent) {
        Log.d(TAG, "handleCMB: intent=" + intent+",cmbApi="+cmbApi);
        if(cmbApi!=null) {
            boolean b=cmbApi.handleIntent(intent, this);
            Log.d(TAG, "handleCMB: b="+b);
        }

    }
    /**
     * With the CMB app installed, it builds a request that needs at least one of the jump URL and
     * the H5 URL, and it shows an IllegalArgumentException from sendReq as a toast. Without the
     * app, a dialog offers H5 payment through jumpH5Pay or opening the store page for "cmb.pb".
     */
    public void cmbPay(String requestData,String cmbJumpUrl,String h5Url,String method){
        if (cmbApi.isCMBAppInstalled()){
            CMBRequest cmbRequest = new CMBRequest();
            cmbRequest.requestData = requestData;cmbRequest.CMBJumpAppUrl = cmbJumpUrl;
            cmbRequest.CMBH5Url = h5Url;
            cmbRequest.method = method;
            cmbRequest.isShowNavigationBar = true;
            if(TextUtils.isEmpty(cmbRequest.CMBH5Url)&&TextUtils.isEmpty(cmbRequest.CMBJumpAppUrl)){
                ToastUtils.showLongToast("cmbJumpUrl,h5Url不能同时为空");
                return;
            }
            try {
                cmbApi.sendReq(cmbRequest);
            } catch (IllegalArgumentException e) {
                ToastUtils.showLongToast("调用招行支付失败");
            }
        }else {
            new CMBTipsDialog.Builder(this)
                    .setOnCMBPayListener(new CMBTipsDialog.OnCMBPayListener() {
                        @Override
                        public void h5Pay() {
                            jumpH5Pay(requestData,h5Url,method);
                        }

                        @Override
                        public void gotoInstall() {
                            goToMarket("cmb.pb");
                        }
                    })
                    .build()
                    .show();
        }
    }
    /**
     * Opens the market details page for the package; on a device with no app that handles market
     * URIs, ActivityNotFoundException is caught and a toast is shown.
     */
    public void goToMarket(String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }catch (ActivityNotFoundException anf){
            anf.printStackTrace();
            Toast.makeText(this,"您的手机没有安装Android应用市场",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Forces an empty app jump URL so the request can only take the H5 path, which is why the H5
     * URL alone is required here.
     */
    private void jumpH5Pay(String requestData,String h5Url,String method) {
        CMBRequest cmbRequest = new CMBRequest();
        cmbRequest.requestData = requestData;cmbRequest.CMBJumpAppUrl = "";
        cmbRequest.CMBH5Url = h5Url;
        cmbRequest.method = method;
        cmbRequest.isShowNavigationBar = true;
        if(TextUtils.isEmpty(cmbRequest.CMBH5Url)){
            ToastUtils.showLongToast("h5Url不能为空");
            return;
        }
        try {
            cmbApi.sendReq(cmbRequest);
        } catch (IllegalArgumentException e) {
            ToastUtils.showLongToast("调用招行支付失败");
        }
    }
    @Override
    protected void initView() {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        Log.d(TAG, "run: updateFramingRect  initView=" + mScreenHeight);
        int measuredHeight = mScreenHeight - getStatusBarHeight()- AndroidUtils.getNavigationBarHeight(this);
        Context ct = this.getApplicationContext();
        cameraHeight = ViewFinderView1.calcCameraHeight(ct, width, (int) (measuredHeight * 1.0D));
        mScannerContainer = findViewById(R.id.scannerContainer);
        ViewGroup.LayoutParams layoutParams = mScannerContainer.getLayoutParams();
        layoutParams.height = cameraHeight;
        mScannerContainer.setLayoutParams(layoutParams);
        mWebContainer = findViewById(R.id.webContainer);
        mTitleView = findViewById(R.id.title);
       
        welcome= findViewById(R.id.welcome);
        innerHandler = new InnerHandler(this);
        innerHandler.sendEmptyMessageDelayed(1,4000);
    }

    /**
     * May be called off the main thread, so the visibility change is posted to the UI thread; it
     * and the delayed message apply the same check, so whichever runs second does nothing.
     */
    public void hideMask() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(welcome!=null&&welcome.getVisibility()!=View.GONE)
                    welcome.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Static and holding only a weak reference, so a pending delayed message does not keep a
     * destroyed activity alive; a collected activity makes the message a no-op.
     */
    private static class InnerHandler extends Handler {

        private static final int MSG=1;
        WeakReference<CordovaMainActivity> weakReference;

        public InnerHandler(CordovaMainActivity activity){
            super(Looper.getMainLooper());
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG){
                CordovaMainActivity activity = weakReference.get();
                if(activity!=null){
                    View view = activity.welcome;
                    if(view!=null&&view.getVisibility()!= View.GONE)
                        view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the CMB tips dialog; its H5 choice does nothing here, and only the install choice
     * acts, by opening the store page.
     */
    public void getHWToken(View view) {
        new CMBTipsDialog.Builder(this)
            .setOnCMBPayListener(new CMBTipsDialog.OnCMBPayListener() {
                @Override
                public void h5Pay() {

                }

                @Override
                public void gotoInstall() {
                    goToMarket("cmb.pb");
                }
            }).build().show();
    }

   
	/**
	 * Lists installed map apps and shows a toast when there are none. Both the plain and the
	 * separate Baidu coordinate pairs are passed so the dialog can hand each app its own
	 * coordinates.
	 */
	public void openMap(String lon, String lat,String dest,String bLon,String blat) {
        List<AppInfo> apps= AppLinkHelper.checkMapApp(this);
        if(apps.size()==0) {
            ToastUtils.showLongToast("请安装地图应用");
            return;
        }
        AppLinkDialog dialog= new AppLinkDialog.Builder(this)
                .setLongitude(lon).setLatitude(lat).setBaiduLatitude(blat).setBaiduLongitude(bLon).setDest(dest)
                .setData(apps).build();
                dialog.setOnCenterClickListner(new AppLinkDialog.OnCenterClickListner() {
            @Override
            public void onConfirm() {
            }
        });
        dialog.show();
    }

    @Override
    public void setPayListener(OnPayUpdateListener onPayUpdateListener) {
        this.onPayUpdateListener=onPayUpdateListener;
    }

    @Override
    public void onResp(CMBResponse cmbResponse) {
        Log.d(TAG, "handleCMB: response="+cmbResponse);
        if(onPayUpdateListener!=null)onPayUpdateListener.onUpdate(""+cmbResponse.respCode);
    }

    private void initGetUiService() {
        Log.d(TAG, "initGetUiService:         onReceiveClientId");
        
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        /**
         *   若是在权限弹窗中，用户勾选了'NEVER ASK AGAIN.'或者'不在提示',且拒绝权限。
         *   这里可以跳转到系统设置Activity,也可以弹窗解释下为什么需要这些权限，直接跳转系统设置容易被用户拒绝。
         *   这里在拒绝后弹窗有跳转设置的Dialog展示
         */
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale(getString(R.string.permissions_request_info))
                    .setTitle(getString(R.string.permissions_request))
                    .setPositiveButton(getString(R.string.main_setting))
                    .setNegativeButton(getString(R.string.main_cancle))
                    .setRequestCode(417)
                    .build()
                    .show();
            return;
        }
        // 否则弹窗解释为什么需要这些权限。
        if (requestCode == 4) {
            showPermissionDeniedDialog();
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 4) {
            if (mScannerFragment != null) {
                mScannerFragment.resetSurface();
            }
            return;
        }
        if(requestCode==3){
            getLocation();
        }
    }


    /**
     * The dialog is built once and reused on later denials.
     */
    private void showPermissionDeniedDialog() {
        if (mCenterDialog == null) {
            mCenterDialog = new CenterDialog.Builder(this).setMessage(getString(R.string.msg_camera_framework_bug)).build();
            mCenterDialog.setOnCenterClickListner(new CenterDialog.OnCenterClickListner() {
                @Override
                public void onConfirm() {
                }
            });
        }
        mCenterDialog.show();
    }

    @Override
    public void onScannerResultCallback(CallbackContext callbackContext) {
        mCallbackContext = callbackContext;
    }


    /**
     * 蓝牙机打印数据
     */
    public boolean onBluetoothPrint(String mac, String content, String printAppType, CallbackContext callbackContext) {
        return BluetoothPrintUtil.getInstance(this).onBluetoothPrint(mac, content, printAppType, callbackContext);
    }

    @Override
    protected void onResume() {
        super.onResume();

        String deviceToken=SharedPrefUtils.getInstance(this).getString("brandId");
        String getuiCid=SharedPrefUtils.getInstance(this).getString("cid");
        Log.d(TAG, "HmsPush onResume: clientId="+deviceToken+",getuiPushId="+getuiCid);

        if(UserDataManager.getInstance(this).isLogin()){
            String boundedToken = UserDataManager.getInstance(getActivity()).getDevicePushToken();
            PushHelper.bindToken(boundedToken,boundedToken,boundedToken);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "HmsPush onNewIntent: intent="+intent+",welcome:"+welcome.getVisibility());
        handleCMB(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CMBApiFactory.destroyCMBAPI();
        if(innerHandler!=null){
            innerHandler.removeMessages(InnerHandler.MSG);
        }
        mOnBarcodeUpdateListener = null;
        BluetoothPrintUtil.getInstance(this).onCloseSocket();
        removeLocationListener();
    }

    private void removeLocationListener() {
        if(locationManager!=null)locationManager.removeUpdates(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        handleCMB(intent);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            onSelectFileResult(resultCode, intent);
        } else if (requestCode == 101) {
            String currentPhotoPath = CameraUtil.getInstance().getCurrentPhotoPath();
            onTakePicture(resultCode, currentPhotoPath);
        } else if (resultCode == 707) {
            if (mCallbackContext != null) {
                mCallbackContext.success(mCallbackContext.getCallbackId());
            }
        }
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // Request code 101 routes the result to onTakePicture, which reads the photo path back
        // from CameraUtil.
        CameraUtil.getInstance().dispatchCaptureIntent(this, 101);
    }

    /**
     * The upload depends on the URL and callback that BizPlugin stored in static fields before the
     * camera opened; if either is missing, a toast is shown and nothing is uploaded.
     */
    public void onTakePicture(int resultCode, String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            ToastUtils.showLongToast("图片路径异常，请重试");
            return;
        }
        if (TextUtils.isEmpty(BizPlugin.takePictureUploadUrl) || BizPlugin.takePictureCallbackContext == null) {
            ToastUtils.showLongToast("图片上传数据异常，请重试");
            return;
        }
        BizPlugin.uploadSingleImage(BizPlugin.takePictureUploadUrl, imgPath, BizPlugin.takePictureCallbackContext, this);
    }

    /**
     * Rejects unsupported extensions, then files over 4 MB (4,194,304 bytes) unless MimeUtils
     * reports JPG or PNG. For example, a 5 MB .docx is rejected while a 5 MB .jpg passes. The
     * upload starts only on RESULT_OK.
     */
    public void onSelectFileResult(int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        File file = ContentUriUtils.uriToFileApiQ(data.getData(), getActivity());

        if (!isFileSupport(file)) {
            ToastUtils.showLongToast("文件类型不对");
            return;
        }
        if (FileUtils.getFileLength(file) > 4.0 * 1024 * 1024 && !isJpgOrPngFile(file)) {
            ToastUtils.showLongToast("文件大小不能超过4M");
            return;
        }
        if (resultCode == RESULT_OK) {
            //上传所选文件
            BizPlugin.exeUploadFile(file, this);
        }
    }

    //图片文件不受4M大小限制。
    private boolean isJpgOrPngFile(File file) {
        return MimeUtils.isJpgFile(file) || MimeUtils.isPngFile(file);
    }

    /**
     * The suffix is compared in lower case, so "PHOTO.JPG" is accepted; a name without a suffix is
     * rejected.
     */
    private boolean isFileSupport(File file) {
        String suffixNoDot = CommonUtils.getFileSuffixNameNoDot(file.getName());
        if (null == suffixNoDot) {
            return false;
        }
        return isExtensionSupport(suffixNoDot.toLowerCase());
    }

    /**
     * Allows only these eight extensions; the list is rebuilt on each call.
     */
    private boolean isExtensionSupport(String extension) {
        ArrayList<String> extensions = new ArrayList<>();
        extensions.add("jpg");
        extensions.add("jpeg");
        extensions.add("png");
        extensions.add("txt");
        extensions.add("xls");
        extensions.add("xlsx");
        extensions.add("doc");
        extensions.add("docx");
        return CollectionUtils.contains(extensions.toArray(), extension);
    }

    @Override
    public void hideCamera() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mScannerContainer.getVisibility() != View.GONE) {
                    mScannerContainer.setVisibility(View.GONE);
                    if(mScannerFragment!=null)
                        mScannerFragment.stopCamera();
                }
                hideFragment();
                if (mWebViewFragment != null) {
                    mWebViewFragment.requestWebFocus();
                }
            }
        });
    }

    @Override
    public void showCamera(final int marginTop) {
        CordovaMainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCameraMarginTop = marginTop;
                if (mScannerContainer.getVisibility() != View.VISIBLE) {
                    Log.d(TAG, "run: updateFramingRect=VISIBLE");
                    showFragment();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mScannerContainer.getLayoutParams();
                    if (layoutParams.topMargin != mCameraMarginTop) {
                        layoutParams.topMargin = mCameraMarginTop;
                        mScannerContainer.setLayoutParams(layoutParams);
                    }
                    mScannerContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Computed once and cached; a value of 0 counts as not yet computed.
     */
    private int getStatusBarHeight() {
        if (statusBarHeight == 0)
            statusBarHeight = AndroidUtils.getStatusBarHeight(this);
        return statusBarHeight;
    }

    /**
     * Returns null while no scanner fragment has been created.
     */
    public String getBarcode() {
        if (mScannerFragment != null) {
            return mScannerFragment.getBarcode();
        }
        return null;
    }

    /**
     * The scan tip is kept even when there is no scanner yet, so a fragment created later through
     * showFragment starts with it.
     */
    public void setTitle(final String title, final String scanTip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTitleView != null) {
                    mTitleView.setText(title);
                }
                mScanTip = scanTip;
                if (mScannerFragment != null)
                    mScannerFragment.setScanTip(mScanTip);
            }
        });
    }


    /**
     * Only stores the value on the UI thread and does not move the container.
     */
    public void setMarginTop(final int marginTop) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCameraMarginTop = marginTop;
            }
        });
    }

    @Override
    public void setOnBarcodeUpdateListener(OnBarcodeUpdateListener listener) {
        mOnBarcodeUpdateListener = listener;
    }

    @Override
    public void onBarcodeUpdate(String barcode) {
        YDHLog.Logd(TAG,"onBarcodeUpdate: barcode:"+barcode+",mOnBarcodeUpdateListener:"+mOnBarcodeUpdateListener);
        if (mOnBarcodeUpdateListener != null) mOnBarcodeUpdateListener.onBarcodeUpdate(barcode);
    }

    /**
     * Creates the scanner lazily, then adds it if detached or shows it if attached.
     * commitAllowingStateLoss lets this run from UI posts even after the activity state has been
     * saved.
     */
    private void showFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mScannerFragment == null) {
            mScannerFragment = BarcodeScannerFragment.newInstance(mScanTip);
        }
        if (!mScannerFragment.isAdded()) {
            transaction.add(R.id.scannerContainer, mScannerFragment, mScannerFragment.getClass().getSimpleName());
        } else {
            transaction.show(mScannerFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the fragment rather than hiding it, which detaches it but keeps the instance for
     * reuse.
     */
    private void hideFragment() {
        if (mScannerFragment == null) return;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(mScannerFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected boolean isUseImmersion() {
        return true;
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCallback(CallbackContext callbackContext) {
        mCallbackContext = callbackContext;
    }

    @Override
    public void onLoadingFinish() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateStatusBarColorEvent(UpdateStatusBarColorEvent event) {
        try {
            initStatusBarColor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mScannerFragment != null && mScannerFragment.isVisible() && mScannerFragment.isResumed()) {
                String scannerNumber = mScannerFragment.getBarcodeScanner();
                Log.d(TAG, "dispatchKeyEvent: scannerNumber:" + scannerNumber);
                if (StringUtils.hasText(scannerNumber)) {
                    mScannerFragment.onBarcodeUpdate(scannerNumber);
                } else {
                    ToastUtils.showShortToast("请选中条形码输入框，再进行扫码");
                }
                return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }
      
    /**
     * The manager is created once. Although the request asks for updates every 10 seconds,
     * onLocationChanged removes the listener on its first call, so each request yields one fix.
     * The returned code is only logged.
     */
    public void getLocation() {
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(this);
        }
        int error = locationManager.requestLocationUpdates(TencentLocationRequest.create().setInterval(10 * 1000), this);
        Log.d(TAG, "getLocation: resultCode=" + error);
    }

    public void setLocationCallback(CallbackContext callbackContext) {
        this.locationCallback = callbackContext;
    }

    /**
     * Closes the share window first and the save window only if no share window was open; the
     * result is true when either was closed.
     */
    public boolean closeWindow() {
        boolean close = closeShareWindow();
        if (!close) close = closeSaveWindow();
        return close;
    }



    /**
     * The window is created once; each call swaps in the new callback before showing it over the
     * web container.
     */
    public void showShareWindow(CallbackContext callbackContext) {
        if (shareWindow == null) {
            shareWindow = new ShareWindow(this);
            shareWindow.init(null);
            shareWindow.setShareTypeListener(this);
        }
        shareWindow.setCallbackContext(callbackContext);
        shareWindow.show(mWebContainer);
    }

    public boolean closeShareWindow() {
        boolean b = false;
        if (shareWindow != null && shareWindow.isShowing()) {
            shareWindow.closeAnimation();
            b = true;
        }
        return b;
    }

    /**
     * Created once and reused; each call shows it with the new URL.
     */
    public void showSaveWindow(String url) {
        if (saveWindow == null) {
            saveWindow = new SaveWindow(this);
            saveWindow.init(null);
        }
        saveWindow.show(mWebContainer, url);
    }

    public boolean closeSaveWindow() {
        boolean b = false;
        if (saveWindow != null && saveWindow.isShowing()) {
            saveWindow.dismiss();
            b = true;
        }
        return b;
    }

    @Override
    public void onShareQRCode(String url) {
        showSaveWindow(url);
    }

    @Override
    public void onShareMiniProgram(String shareUrl) {
        showSaveWindow(shareUrl);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String s) {
        removeLocationListener();
        if (errorCode == TencentLocation.ERROR_OK) {
            double latitude = tencentLocation.getLatitude();//获取纬度
            double longitude = tencentLocation.getLongitude();//获取经度
            String detailLocation = tencentLocation.getAddress();//获取详细地址
            Log.d(TAG, "onLocationChanged: address=" + detailLocation);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("latitude", latitude);
                jsonObject.put("longitude", longitude);
                jsonObject.put("detailLocation", TextUtils.isEmpty(detailLocation) ? "" : detailLocation);
                locationCallback.success(jsonObject);
            } catch (Exception e) {
                Log.d(TAG, "onLocationChanged: 获取经纬度异常:Exception");
                if (locationCallback != null)
                    locationCallback.error("定位异常");
            }
        } else {
            Log.d(TAG, "onLocationChanged: 定位失败=" + s);
            if (locationCallback != null) locationCallback.error("定位失败");
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        Log.i(TAG, "onStatusUpdate Provider=" + name + ", status=" + status + ", desc=" + desc);
    }

    /**
     * Holds the callback for the next WeChat response event, which clears it after answering.
     */
    public void setCPCNPayCallback(CallbackContext callbackContext) {
        this.callbackCPCNPay = callbackContext;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxResponseEvent(WxResponseEvent event) {
        sendCPCNPayCallback(event.getData());
    }

    /**
     * Null data is reported as an error. Otherwise type, extMsg, errCode and errStr go back as
     * JSON. The field is then cleared, so each stored callback is answered at most once and later
     * events are ignored until a new one is set.
     */
    private void sendCPCNPayCallback(WxResponse data) {
        if (data == null) {
            if (callbackCPCNPay != null) callbackCPCNPay.error("返回数据异常");
            return;
        }
        if (callbackCPCNPay != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", data.getType());
                jsonObject.put("extMsg", data.getExtMsg());
                jsonObject.put("errCode", data.getErrCode());
                jsonObject.put("errStr", data.getErrStr());
                callbackCPCNPay.success(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                callbackCPCNPay.error("调用微信支付异常");
            }
        }
        callbackCPCNPay = null;
    }
    
}
