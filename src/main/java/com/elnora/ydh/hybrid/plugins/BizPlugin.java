/*
 * Bridges a web page in the Cordova web view to native Android features: dialing, SMS, clipboard,
 * sharing, scanning, image and file upload, attachment download, account and token storage, maps,
 * browser, keyboard and payment. Cordova calls execute with an action name and a JSON array, and
 * execute hands the call to one handler chosen by exact string match. Most handlers read their
 * options from the first array element as a JSON object. Handlers answer through the
 * CallbackContext, either at once or later from a worker thread, an HTTP callback, a dialog or
 * another activity. State that must outlive the call is kept in public static fields, so
 * exeUploadFile only works after executeUpLoadFile has stored the URL and callback it reads.
 */
package com.elnora.ydh.hybrid.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.common.mediapicker.business.builder.MediaPicker;
import com.common.mediapicker.listener.OnResultListener;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.app.AppApplication;
import com.elnora.ydh.agents.app.PermissionManager;
import com.elnora.ydh.agents.data.bean.Accessory;
import com.elnora.ydh.agents.data.bean.AccessorySo;
import com.elnora.ydh.agents.data.bean.Attachment;
import com.elnora.ydh.agents.data.bean.RegisterUrlVo;
import com.elnora.ydh.agents.data.bean.UserAccountVo;
import com.elnora.ydh.agents.ui.activity.CordovaMainActivity;
import com.elnora.ydh.agents.ui.dialog.DownloadActionDialog;
import com.elnora.ydh.agents.ui.dialog.ProgressDialog;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.AndroidUtils;
import com.elnora.ydh.agents.utils.simple.CommonUtils;
import com.elnora.ydh.agents.utils.simple.HandlerUtils;
import com.elnora.ydh.agents.utils.simple.IntentUtils;
import com.elnora.ydh.agents.utils.simple.JsonUtils;
import com.elnora.ydh.agents.utils.simple.LogUtils;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.elnora.ydh.agents.utils.simple.StringUtils;
import com.elnora.ydh.agents.utils.simple.ThreadManager;
import com.elnora.ydh.hybrid.PermissionActivity;
import com.elnora.ydh.hybrid.activity.CordovaScannerActivity;
import com.elnora.ydh.hybrid.fragment.CordovaMainFragment;
import com.elnora.ydh.hybrid.impl.ScannerResultInterface;
import com.elnora.ydh.hybrid.utils.BitmapUtil;
import com.elnora.ydh.hybrid.utils.MetaValueUtil;
import com.elnora.ydh.hybrid.utils.PermissionCheckListener;
import com.elnora.ydh.hybrid.utils.PermissionCheckUtils;
import com.elnora.ydh.hybrid.utils.SaveBitmapUtil;
import com.elnora.ydh.hybrid.utils.SystemPermissionUtil;
import com.elnora.ydh.hybrid.utils.UmengSocialShareUtil;
import com.quavenia.ui.view.JXInitActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.msepay.sdk.openapi.MSEPayAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

/**
 * Extends CordovaPlugin, so the base class sets this.cordova before initialize runs, and every
 * JavaScript exec aimed at this plugin arrives at execute.
 */
public class BizPlugin extends CordovaPlugin {
    private static final String TAG = "BizPlugin";
    /**
     * Callback and URL for the take-picture flow. They are static so they outlive the
     * executeUploadTakePicture call and can be read from other classes once the photo exists. Each
     * new call overwrites both, so only the latest request's values remain.
     */
    public static CallbackContext takePictureCallbackContext;
    public static String takePictureUploadUrl;
    /**
     * Target URL and callback for the file-picker upload. executeUpLoadFile sets them and
     * exeUploadFile reads them, so the first must run before the second. Both start out null.
     */
    public static String upLoadFileUrl;
    public static CallbackContext callbackContextUpLoadFile;
    /**
     * Request code passed to the scanner activity, so its result can be told apart from other
     * activity results.
     */
    public static final int SCAN_QR_CODE = 1031;
    /**
     * Holds the application context rather than the activity, so preference stores and services
     * obtained through it do not keep the activity alive.
     */
    private Context context;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        // Only stores the application context. this.cordova is already set by the base class,
        // which is why the handlers can call cordova.getActivity().
        this.context = cordova.getActivity().getApplicationContext();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Dispatch is by exact, case-sensitive action name. Each branch returns its handler's
        // boolean, which Cordova takes as whether the action was recognised.
        if ("call".equals(action)) {
            return executeCall(args, callbackContext);
        } else if ("sendMessage".equals(action)) {
            return executeSendMessage(args, callbackContext);
        } else if ("copyText".equals(action)) {
            return executeOnCopyText(args, callbackContext);
        } else if ("saveImage".equals(action)) {
            return executeSaveImage(args, callbackContext);
        } else if ("shareContent".equals(action)) {
            return executeShareContent(args, callbackContext);
        } else if ("shareImage".equals(action)) {
            return executeShareImage(args, callbackContext);
        } else if ("scanCode".equals(action)) {
            return executeScanCode(args, callbackContext);
        } else if ("uploadImages".equals(action)) {
            return executeUpLoadImages(args, callbackContext);
        } else if ("orderBluetoothPrint".equals(action)) {
            return executeOrderBluetoothPrint(args, callbackContext);
        } else if ("setAccountData".equals(action)) {
            return executeSetAccountData(args, callbackContext);
        } else if ("updateToken".equals(action)) {
            return executeUpdateToken(args, callbackContext);
        } else if ("getAccountData".equals(action)) {
            return executeGetAccountData(args, callbackContext);
        } else if ("toDownloadAttachment".equals(action)) {
            return executeToDownloadAttachment(args, callbackContext);
        } else if ("onAttachmentListStatus".equals(action)) {
            return executeOnAttachmentListStatus(args, callbackContext);
        } else if ("uploadFile".equals(action)) {
            return executeUpLoadFile(args, callbackContext);
        } else if ("getGesturePasswordStatus".equals(action)) {
            return executeGetGesturePasswordStatus(args, callbackContext);
        } else if ("getChannelValue".equals(action)) {
            return executeGetChannelValue(args, callbackContext);
        } else if ("uploadTakePicture".equals(action)) {
            return executeUploadTakePicture(args, callbackContext);
        } else if ("openService".equals(action)) {
            return executeOpenJiaxinService(args, callbackContext);
        } else if ("setGrowingCSData".equals(action)) {
            return executeSetGrowingIO(args, callbackContext);
        } else if ("evokeKeyboard".equals(action)) {
            return executeEvokeKeyboard(args, callbackContext);
        } else if ("openBrowser".equals(action)) {
            return executeBrowser(args, callbackContext);
        } else if ("hideMask".equals(action)) {
            return hideMask(args, callbackContext);
        } else if ("openMap".equals(action)) {
            return openMap(args, callbackContext);
        } else if ("launchMiniProgram".equals(action)) {
            return launchMiniProgram(args, callbackContext);
        } else if ("jumpAppPermissions".equals(action)) {
            // Hands off to SystemPermissionUtil.goToSetting and replies success at once, without
            // waiting for anything the user does there.
            SystemPermissionUtil.goToSetting(getActivity());
            callbackContext.success();
            return true;
        } else if ("weixinMsepay".equals(action)) {
            return weixinMsepay(args, callbackContext);
        }

        // Any action name not matched above ends here. The page gets an error message and Cordova
        // is told the action was not handled.
        callbackContext.error("发生异常，请检查API使用是否正确");
        return false;
    }
    /**
     * Passes payUrl to the API object from MSEPayAPIFactory. A missing payUrl, or a first argument
     * that is not a JSON object, throws JSONException and gives an error reply that includes the
     * exception message.
     */
    public boolean weixinMsepay(JSONArray args, CallbackContext callbackContext){
        CordovaArgs cordovaArgs = new CordovaArgs(args);

        try {
            JSONObject jsonObject = cordovaArgs.getJSONObject(0);
            String payUrl=jsonObject.getString("payUrl");
            MSEPayAPIFactory.createMSEPayAPI(getActivity(),"YOUR_WECHAT_APP_ID").start(payUrl, (resultCode, resultMap) -> {
                LogUtils.i("onReceiveResult",resultCode+": "+resultMap);
            });
            // Success is sent as soon as start returns, before the result callback can run. That
            // callback only logs the code and map, so the payment outcome never reaches the page
            // through this call.
            callbackContext.success();
        } catch (JSONException e) {
            e.printStackTrace();
            callbackContext.error("打开企微异常："+e.getMessage());
        }
        return true;
    }
    /**
     * 打开小程序
     */
    private boolean launchMiniProgram(JSONArray args, CallbackContext callbackContext) {
        CordovaArgs cordovaArgs = new CordovaArgs(args);

        try {
            JSONObject jsonObject = cordovaArgs.getJSONObject(0);
            boolean hasUserName = jsonObject.has("userName");
            boolean hasminiprogramType = jsonObject.has("miniprogramType");

            // Required keys are checked in order, so a call missing both reports only userName.
            // Each missing key has its own error message.
            if (!hasUserName) {
                callbackContext.error("请传入userName");
                return false;
            }
            if (!hasminiprogramType) {
                callbackContext.error("请传入miniprogramType");
                return false;
            }

            // path stays null when the page omits it, and UmengSocialShareUtil receives that null
            // as is.
            String path = null;
            String userName = jsonObject.getString("userName");
            if (jsonObject.has("path")) {
                path = jsonObject.getString("path");
            }
            // getInt also accepts a numeric string such as "0". A non-numeric value throws and
            // lands in the catch below, which gives the generic launch error.
            int miniprogramType = jsonObject.getInt("miniprogramType");
            UmengSocialShareUtil.launchMiniProgram(getActivity(), userName, path, miniprogramType);
            callbackContext.success();
        } catch (JSONException e) {
            e.printStackTrace();
            callbackContext.error("打开小程序异常");
        }
        return true;
    }

    /**
     * 打开地图
     */
    private boolean openMap(JSONArray args, CallbackContext callbackContext) {
        CordovaArgs cordovaArgs = new CordovaArgs(args);

        try {
            JSONObject jsonObject = cordovaArgs.getJSONObject(0);

            boolean hasLongitude = jsonObject.has("longitude");
            boolean hasLatitude = jsonObject.has("latitude");
            boolean hasBaiduLatitude = jsonObject.has("baiduLatitude");
            boolean hasBaiduLongitude = jsonObject.has("baiduLongitude");

            // All four coordinates are required, both the plain pair and the pair under the baidu
            // keys, and they are checked in this order. Only dest is optional.
            if (!hasLongitude) {
                callbackContext.error("请传入longitude");
                return false;
            }
            if (!hasLatitude) {
                callbackContext.error("请传入latitude");
                return false;
            }
            if (!hasBaiduLatitude) {
                callbackContext.error("请传入baiduLatitude");
                return false;
            }
            if (!hasBaiduLongitude) {
                callbackContext.error("请传入baiduLongitude");
                return false;
            }

            String dest = null;
            // Coordinates are read as strings, so numbers sent by the page become text and are
            // passed on unparsed. No range check happens here.
            String longitude = jsonObject.getString("longitude");
            String latitude = jsonObject.getString("latitude");
            String baiduLongitude = jsonObject.getString("baiduLongitude");
            String baiduLatitude = jsonObject.getString("baiduLatitude");
            if (jsonObject.has("dest")) {
                dest = jsonObject.getString("dest");
            }
            Activity activity = getActivity();
            // When the host is not CordovaMainActivity nothing opens, yet the page still receives
            // success below.
            if (activity instanceof CordovaMainActivity) {
                ((CordovaMainActivity) activity).openMap(longitude, latitude, dest, baiduLongitude, baiduLatitude);
            }
            callbackContext.success();
        } catch (JSONException e) {
            e.printStackTrace();
            callbackContext.error("打开地图异常");
        }
        return true;
    }

    /**
     * 隐藏遮罩
     */
    private boolean hideMask(JSONArray args, CallbackContext callbackContext) {
        Activity activity = getActivity();
        // Same pattern as openMap: a host other than CordovaMainActivity does nothing, and success
        // is still sent.
        if (activity instanceof CordovaMainActivity) {
            ((CordovaMainActivity) activity).hideMask();
        }
        callbackContext.success();
        return true;
    }

    /**
     * h5调用原生打开浏览器
     */
    private boolean executeBrowser(JSONArray args, CallbackContext callbackContext) {

        CordovaArgs cordovaArgs = new CordovaArgs(args);

        try {
            JSONObject jsonObject = cordovaArgs.getJSONObject(0);
            // Only the presence of url is checked. Any scheme goes into an ACTION_VIEW intent, and
            // the system chooses which app handles it.
            boolean hasUrl = jsonObject.has("url");
            if (!hasUrl) {
                callbackContext.error("请传入url");
                return false;
            }

            String url = jsonObject.getString("url");
            Activity activity = getActivity();
            // With no activity nothing is started, but the success message is still sent.
            if (activity != null) {
                Uri mapuri = android.net.Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, mapuri);
                activity.startActivity(intent);
            }
            callbackContext.success("打开浏览器成功");
        } catch (JSONException e) {
            e.printStackTrace();
            callbackContext.error("打开浏览器异常");
        }
        return true;
    }

    /**
     * h5调用原生键盘
     */
    private boolean executeEvokeKeyboard(JSONArray args, CallbackContext callbackContext) {

        CordovaArgs cordovaArgs = new CordovaArgs(args);

        try {
            JSONObject jsonObject = cordovaArgs.getJSONObject(0);

            String inputType = null;
            // inputType is optional and is only logged and echoed back in the success reply, where
            // it may be null. It has no effect on the keyboard, since showSoftInput is called with
            // flags 0.
            if (jsonObject.has("inputType")) {
                inputType = jsonObject.getString("inputType");
            }

            Log.d(TAG, "executeEvokeKeyboard: inputType:" + inputType);
            Activity activity = getActivity();
            if (activity instanceof CordovaMainActivity) {

                CordovaMainActivity cordovaMainActivity = (CordovaMainActivity) activity;
                CordovaMainFragment cordovaMainFragment = cordovaMainActivity.getWebViewFragment();
                // The soft input is requested for the fragment's web view. With no fragment, or a
                // host that is not CordovaMainActivity, nothing is shown but success is still
                // sent.
                if (cordovaMainFragment != null) {
                    InputMethodManager imm = (InputMethodManager) cordovaMainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(cordovaMainFragment.getWebView(), 0);
                }
            }
            callbackContext.success(inputType);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "executeEvokeKeyboard: 调用键盘失败:");
            callbackContext.error("调用键盘失败");
        }

        return false;
    }

    /**
     * Replies success without reading args or doing anything else.
     */
    private boolean executeSetGrowingIO(JSONArray args, CallbackContext callbackContext) {
        callbackContext.success();
        return false;
    }

    /**
     * h5调用原生获取渠道id
     */
    private boolean executeGetChannelValue(JSONArray args, CallbackContext callbackContext) {
        try {

            // The UMENG_CHANNEL manifest meta-data value is the key into MetaValueUtil's channel
            // map. An unknown or missing channel yields null, and the fixed default ID and name
            // below are returned instead.
            String umengChannel = AndroidUtils.getMetaValue((getActivity()), "UMENG_CHANNEL");
            RegisterUrlVo registerUrlVo = (RegisterUrlVo) MetaValueUtil.getChannelData().get(umengChannel);
            JSONObject jsonObject = new JSONObject();
            if (registerUrlVo == null) {
                jsonObject.put("channelID", "610100100010100001");
                jsonObject.put("channelName", "orderapp");
            } else {
                jsonObject.put("channelID", registerUrlVo.getChannelID());
                jsonObject.put("channelName", registerUrlVo.getChannelName());
            }
            callbackContext.success(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("获取渠道值异常");
            return false;
        }
        return true;
    }

    /**
     * h5调用原生获取手势密码
     */
    private boolean executeGetGesturePasswordStatus(JSONArray args, CallbackContext callbackContext) {

        try {
            // Three states, all sent as strings. "-1" means no lock password is stored, whatever
            // the enabled flag says. Otherwise isLockEnable picks "1" or "0"; a stored password
            // with the lock turned off gives "0".
            String gestureStatus;
            UserDataManager userDataManager = UserDataManager.getInstance(this.context);
            if (StringUtils.hasText(userDataManager.getLockPassword())) {
                if (userDataManager.isLockEnable()) {
                    LogUtils.d("已启用密码锁，则显示已启用");
                    gestureStatus = "1";
                } else {
                    LogUtils.d("未启用密码锁，则显示未启用");
                    gestureStatus = "0";
                }
            } else {
                LogUtils.d("未设置密码锁密码，显示未设置");
                gestureStatus = "-1";
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gestureStatus", gestureStatus);
            callbackContext.success(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("获取手势密码异常");
            return false;
        }
        return true;
    }

    /**
     * h5调用原生设置账号信息
     */
    private boolean executeSetAccountData(JSONArray args, CallbackContext callbackContext) {
        try {

            SharedPrefUtils sp = SharedPrefUtils.getInstance(this.context);
            CordovaArgs cordovaArgs = new CordovaArgs(args);

            // Each presence flag re-reads the first argument. Required fields are then validated
            // in the order userName, accessToken, accountType, expiresIn, so only the first
            // problem is reported.
            boolean hasToken = cordovaArgs.getJSONObject(0).has("accessToken");
            boolean hasExpires = cordovaArgs.getJSONObject(0).has("expiresIn");
            boolean hasAccountType = cordovaArgs.getJSONObject(0).has("accountType");
            boolean hasUserName = cordovaArgs.getJSONObject(0).has("userName");
            boolean hasDbid = cordovaArgs.getJSONObject(0).has("dbid");
            boolean hasIsExperience = cordovaArgs.getJSONObject(0).has("isExperience");

            if (!hasUserName) {
                callbackContext.error("请传入userName");
                return false;
            }
            String userName = cordovaArgs.getJSONObject(0).getString("userName");
            // Presence alone is not enough. StringUtils.isSpace screens the value itself and, if
            // it fails, sends a separate error message.
            if (StringUtils.isSpace(userName)) {
                callbackContext.error("userName不能为空");
                return false;
            }

            if (!hasToken) {
                callbackContext.error("请传入accessToken");
                return false;
            }

            String accessToken = cordovaArgs.getJSONObject(0).getString("accessToken");
            Log.d(TAG, "executeSetAccountData: accessToken received");
            if (StringUtils.isSpace(accessToken)) {
                callbackContext.error("accessToken不能为空");
                return false;
            }

            if (!hasAccountType) {
                callbackContext.error("请传入accountType");
                return false;
            }
            String accountType = cordovaArgs.getJSONObject(0).getString("accountType");
            if (StringUtils.isSpace(accountType)) {
                callbackContext.error("accountType不能为空");
                return false;
            }

            if (!hasExpires) {
                callbackContext.error("请传入expiresIn");
                return false;
            }


            // getLong autoboxes to Long here, so the value is never null. Zero is rejected, a
            // negative value passes, and a non-numeric string throws into the catch that reports
            // the generic account error.
            Long expiresIn = cordovaArgs.getJSONObject(0).getLong("expiresIn");
            if (expiresIn == null || expiresIn == 0) {
                callbackContext.error("expiresIn值无效");
                return false;
            }

            // isExperience and dbid are optional and default to false and an empty string.
            boolean isExperience = false;
            if (hasIsExperience) {
                isExperience = cordovaArgs.getJSONObject(0).getBoolean("isExperience");
            }

            String dbId = "";
            if (hasDbid) {
                dbId = cordovaArgs.getJSONObject(0).getString("dbid");
            }

            Log.d(TAG, "executeSetAccountData: isExperience:" + isExperience);
            UserAccountVo userAccountVo = null;
            // In the experience case, the login name already stored in UserDataManager becomes the
            // account's login, and the page's userName goes in as a separate value. Analytics logs
            // in with the page's userName and also records it as userId. The normal case uses the
            // page's userName alone and records only dbid and accountType.
            if (isExperience) {
                UserDataManager userDataManager = UserDataManager.getInstance(AppApplication.getAppApplication());
                String loginName = userDataManager.getUserName();
                Log.d(TAG, "executeSetAccountData: isExperience:  isExpe:" + userDataManager.isExperience() + ",loginName:" + loginName);
                // The start time is the current epoch milliseconds, so expiresIn counts from the
                // moment the page hands over the token.
                userAccountVo = new UserAccountVo(loginName, userName, expiresIn, accessToken, accountType, System.currentTimeMillis(), dbId, isExperience);
                JSONObject properties = new JSONObject();
                properties.put("dbid", dbId);
                properties.put("accountType", accountType);
                properties.put("userId", userName);
                SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
                sensorsDataAPI.login(userName);
                sensorsDataAPI.profileSet(properties);
            } else {
                userAccountVo = new UserAccountVo(userName, expiresIn, accessToken, accountType, System.currentTimeMillis(), dbId, isExperience);

                JSONObject properties = new JSONObject();
                properties.put("dbid", dbId);
                properties.put("accountType", accountType);
                SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
                sensorsDataAPI.login(userName);
                sensorsDataAPI.profileSet(properties);
            }

            // inMain is a one-shot flag. When it is set, it is cleared in preferences and carried
            // onto this account object, so a later call sees false unless something sets it again.
            boolean isInMain = sp.getBoolean("inMain", false);
            if (isInMain) {
                sp.putBoolean("inMain", false);
                userAccountVo.setInMain(true);
            }
            Log.d(TAG, "executeSetAccountData: ====:saving account info");
            // The whole account object is stored under userAccountInfo, the same key
            // executeUpdateToken reads back and rewrites.
            sp.putObject("userAccountInfo", userAccountVo);
            callbackContext.success("获取登录信息成功");

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("设置账号信息异常");
            return false;
        }
    }

    /**
     * h5调用原生更新accessToken
     */
    private boolean executeUpdateToken(JSONArray args, CallbackContext callbackContext) {
        try {
            SharedPrefUtils sp = SharedPrefUtils.getInstance(this.context);
            // An update needs an account already saved by setAccountData. Without one the call
            // fails before its arguments are read.
            UserAccountVo userAccountVo = sp.getObject("userAccountInfo", UserAccountVo.class);
            if (userAccountVo == null) {
                callbackContext.error("token更新失败");
                return false;
            }
            CordovaArgs cordovaArgs = new CordovaArgs(args);
            boolean hasToken = cordovaArgs.getJSONObject(0).has("accessToken");
            boolean hasExpires = cordovaArgs.getJSONObject(0).has("expiresIn");

            if (!hasToken) {
                callbackContext.error("请传入accessToken");
                return false;
            }

            if (!hasExpires) {
                callbackContext.error("请传入expiresIn");
                return false;
            }

            String accessToken = cordovaArgs.getJSONObject(0).getString("accessToken");
            // Unlike in setAccountData, neither value is screened for blank or zero here; presence
            // is all that is required.
            Long expiresIn = cordovaArgs.getJSONObject(0).getLong("expiresIn");

            userAccountVo.setAccessToken(accessToken);
            userAccountVo.setExpiresIn(expiresIn);
            // startTime is reset to now, so the new expiresIn counts from this update rather than
            // from the original login.
            userAccountVo.setStartTime(System.currentTimeMillis());
            sp.putObject("userAccountInfo", userAccountVo);
            callbackContext.success("token更新成功");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("token更新失败");
            return false;
        }
    }

    /**
     * h5调用原生获取账号信息
     */
    private boolean executeGetAccountData(JSONArray args, CallbackContext callbackContext) {
        try {
            UserDataManager userDataManager = UserDataManager.getInstance(AppApplication.getAppApplication());
            String accessToken = userDataManager.getAccessToken();
            String userName = userDataManager.getUserName();
            String accountType = userDataManager.getAccountType();
            String clientId = userDataManager.getPushClientId();
            String brandId = userDataManager.getPushBrandId();

            // startTime is treated as epoch milliseconds and expiresIn as seconds, as the division
            // by 1000 below assumes.
            long startTime = userDataManager.getStartTime();
            long expiresTime = userDataManager.getExpiresIn();

            boolean isExperience = userDataManager.isExperience();
            Log.d(TAG, "executeGetAccountData   executeSetAccountData: accessToken read");


            // remaining lifetime in seconds, clamped to [0, expiresTime]
            long remainTime = expiresTime - (System.currentTimeMillis() - startTime) / 1000;
            // Example: with expiresTime 7200 and startTime 1000 seconds ago, 7200 - 1000 gives
            // 6200. After 8000 seconds the result is -800, which becomes 0. If the clock moved
            // back so startTime lies 500 seconds ahead, 7700 is cut to 7200 by the min below.
            if (remainTime < 0) {
                remainTime = 0;
            }
            remainTime = Math.min(expiresTime, remainTime);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accessToken", accessToken);
            jsonObject.put("userName", userName);
            jsonObject.put("accountType", accountType);
            jsonObject.put("isExperience", isExperience);
            jsonObject.put("expiresIn", remainTime);
            jsonObject.put("identifyId", clientId);
            jsonObject.put("brandId", brandId);
            // deviceType goes out as the JSON number 3, not a string, and appType is a fixed
            // string. If any getter above returned null, JSONObject.put with a null value leaves
            // that key out of the reply.
            jsonObject.put("deviceType", Integer.valueOf("3"));
            jsonObject.put("appType", "ydh-agent");

            callbackContext.success(jsonObject);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("获取账号信息异常");
            return false;
        }
    }

    /**
     * h5调用原生打印蓝牙小票
     */
    private boolean executeOrderBluetoothPrint(JSONArray args, CallbackContext callbackContext) {
        try {
            CordovaArgs cordovaArgs = new CordovaArgs(args);
            // orderNum is required: getString throws when the key is absent, and an empty value
            // gets its own error. orderSort and orderBy default to "asc" and "1" when they are
            // missing or empty.
            String orderNum = cordovaArgs.getJSONObject(0).getString("orderNum");

            if (!StringUtils.hasText(orderNum)) {
                callbackContext.error("订单号为空");
                return false;
            }
            String orderSort = null;
            if (cordovaArgs.getJSONObject(0).has("orderSort")) {
                orderSort = cordovaArgs.getJSONObject(0).getString("orderSort");
            }
            if (!StringUtils.hasText(orderSort)) {
                orderSort = "asc";
            }
            String orderBy = null;
            if (cordovaArgs.getJSONObject(0).has("orderBy")) {
                orderBy = cordovaArgs.getJSONObject(0).getString("orderBy");
            }
            if (!StringUtils.hasText(orderBy)) {
                orderBy = "1";
            }
            // The cast assumes the host is CordovaMainActivity. Any other host throws
            // ClassCastException, which the catch turns into the print error. Otherwise the
            // activity receives the callback and is left to answer the page.
            CordovaMainActivity cordovaMainActivity = (CordovaMainActivity) getActivity();
            cordovaMainActivity.onBluetoothPrint(orderNum, orderSort, orderBy, callbackContext);
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("订单打印异常");
            return false;
        }
        return true;
    }

    private boolean executeScanCode(JSONArray args, CallbackContext callbackContext) {
        PermissionCheckListener listener = new PermissionCheckListener() {
            @Override
            public void onSucceed(int requestCode, List<String> perms) {
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {
            }
        };
        // Camera permission is checked first, but the result only gates the launch below. The
        // argument check and callback registration still run without permission, and in that case
        // nothing is sent back from here.
        boolean hasPermissionPhoneState = PermissionCheckUtils.checkCameraPermissions((PermissionActivity) this.cordova.getActivity(), listener);
        try {
            CordovaArgs cordovaArgs = new CordovaArgs(args);
            // fails with an exception when "type" is missing
            cordovaArgs.getJSONObject(0).getString("type");

            // A host that implements ScannerResultInterface is given this callback. The scanner is
            // started with the same callback and with SCAN_QR_CODE as the request code.
            if (this.cordova.getActivity() instanceof ScannerResultInterface) {
                ((ScannerResultInterface) this.cordova.getActivity()).onScannerResultCallback(callbackContext);
            }

            if (hasPermissionPhoneState)
                CordovaScannerActivity.start(this.cordova.getActivity(), callbackContext, SCAN_QR_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("扫码异常");
            return false;
        }
        return true;
    }

    /**
     * h5调用原生分享内容
     */
    private boolean executeShareContent(JSONArray args, CallbackContext callbackContext) {
        try {
            CordovaArgs cordovaArgs = new CordovaArgs(args);
            // qrImageData is read only when isImageShare is present, and hdImageData only when
            // isMinProgram is present, even if the image keys themselves are given.
            boolean hasIsImageShare = cordovaArgs.getJSONObject(0).has("isImageShare");
            boolean hasIsOpenProgram = cordovaArgs.getJSONObject(0).has("isOpenProgram");
            boolean hasIsMinProgram = cordovaArgs.getJSONObject(0).has("isMinProgram");
            boolean hasQrImageData = cordovaArgs.getJSONObject(0).has("qrImageData");
            boolean hasHdImageData = cordovaArgs.getJSONObject(0).has("hdImageData");

            String qrImageData = null;
            String hdImageData = null;
            boolean isImageShare = false;
            boolean isOpenProgram = false;
            boolean isMinProgram = false;
            if (hasIsImageShare) {
                isImageShare = cordovaArgs.getJSONObject(0).getBoolean("isImageShare");
                if (cordovaArgs.getJSONObject(0).has("qrImageData")) {
                    qrImageData = cordovaArgs.getJSONObject(0).getString("qrImageData");
                }
            }
            if (hasIsOpenProgram) {
                isOpenProgram = cordovaArgs.getJSONObject(0).getBoolean("isOpenProgram");
            }

            if (hasIsMinProgram) {
                isMinProgram = cordovaArgs.getJSONObject(0).getBoolean("isMinProgram");
                if (cordovaArgs.getJSONObject(0).has("hdImageData")) {
                    hdImageData = cordovaArgs.getJSONObject(0).getString("hdImageData");
                }
            }

            // url, title, content and image are required in every mode. getString throws for a
            // missing key, which ends in the generic share error.
            String url = cordovaArgs.getJSONObject(0).getString("url");
            String title = cordovaArgs.getJSONObject(0).getString("title");
            String content = cordovaArgs.getJSONObject(0).getString("content");
            String image = cordovaArgs.getJSONObject(0).getString("image");

            String platforms = "";
            if (cordovaArgs.getJSONObject(0).has("platforms")) {
                platforms = cordovaArgs.getJSONObject(0).getString("platforms");
            }
            // For an image share, every value is written to shared preferences under these plain
            // keys, and then shareContentCustom is called with only the activity and callback.
            // executeShareImage writes the isOpenProgram and hdImageData keys too, so each call
            // overwrites what the other stored.
            if (isImageShare) {
                SharedPrefUtils.getInstance(getActivity()).putString("url", url);
                SharedPrefUtils.getInstance(getActivity()).putString("title", title);
                SharedPrefUtils.getInstance(getActivity()).putString("content", content);
                SharedPrefUtils.getInstance(getActivity()).putString("image", image);
                SharedPrefUtils.getInstance(getActivity()).putString("qrImageData", qrImageData);
                SharedPrefUtils.getInstance(getActivity()).putString("hdImageData", hdImageData);
                SharedPrefUtils.getInstance(getActivity()).putBoolean("isImageShare", isImageShare);
                SharedPrefUtils.getInstance(getActivity()).putBoolean("isOpenProgram", isOpenProgram);
                SharedPrefUtils.getInstance(getActivity()).putBoolean("isMinProgram", isMinProgram);
                Log.d(TAG, "executeShareContent: isImageShare:" + isImageShare + ",isOpenProgram:" + isOpenProgram + ",isMinProgram:" + isMinProgram);
                Log.d(TAG, "executeShareContent: qrImageData:" + qrImageData);
                Log.d(TAG, "executeShareContent: hdImageData:" + hdImageData);
                UmengSocialShareUtil.shareContentCustom(getActivity(), callbackContext);
            } else {
                // The board share is not given the callback, so in this branch the page gets no
                // success or error unless an exception occurs.
                UmengSocialShareUtil.shareContentHasBoard(getActivity(), title, content, image, url, platforms);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("分享内容异常");
            return false;
        }
    }

    /**
     * h5调用原生分享图片
     */
    private boolean executeShareImage(JSONArray args, CallbackContext callbackContext) {
        try {
            CordovaArgs cordovaArgs = new CordovaArgs(args);
            // Both image and isOpenProgram must be present. The image value is stored under
            // hdImageData, the same preference key the content share uses for its mini-program
            // image.
            boolean hasImage = cordovaArgs.getJSONObject(0).has("image");
            boolean hasIsOpenProgram = cordovaArgs.getJSONObject(0).has("isOpenProgram");
            if (!hasImage) {
                callbackContext.error("请传入image");
                return false;
            }
            if (!hasIsOpenProgram) {
                callbackContext.error("请传入isOpenProgram");
                return false;
            }
            String hdImageData = cordovaArgs.getJSONObject(0).getString("image");
            boolean isOpenProgram = cordovaArgs.getJSONObject(0).getBoolean("isOpenProgram");
            SharedPrefUtils.getInstance(getActivity()).putBoolean("isOpenProgram", isOpenProgram);
            SharedPrefUtils.getInstance(getActivity()).putString("hdImageData", hdImageData);
            UmengSocialShareUtil.shareImage(getActivity(), callbackContext);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("分享内容异常");
            return false;
        }
    }

    /**
     * h5调用原生保存图片
     */
    private boolean executeSaveImage(JSONArray args, CallbackContext callbackContext) {
        PermissionCheckListener listener = new PermissionCheckListener() {
            @Override
            public void onSucceed(int requestCode, List<String> perms) {
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {
            }
        };
        // Two permission gates run in a row. PermissionCheckUtils comes first and returns false
        // with no reply when it fails. EasyPermissions then checks read and write storage.
        boolean hasPermissionStorage = PermissionCheckUtils.checkStoragePermissions((PermissionActivity) this.cordova.getActivity(), listener);
        if (!hasPermissionStorage) return false;
        try {
            // 申请读写内存卡内容的权限
            if (!EasyPermissions.hasPermissions(cordova.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Only write permission is requested, with request code 1, and the method returns
                // true without replying. Nothing is saved, so the page has to call saveImage again
                // once access is granted.
                EasyPermissions.requestPermissions(cordova.getActivity(), getActivity().getString(R.string.rationale_storage), 1,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return true;
            }
            CordovaArgs cordovaArgs = new CordovaArgs(args);
            SaveBitmapUtil saveBitmapUtil = SaveBitmapUtil.getInstance(this.context);
            String url = cordovaArgs.getJSONObject(0).getString("url");
            // Without a name, the file is named with the current epoch milliseconds followed by
            // .jpg.
            if (cordovaArgs.getJSONObject(0).has("name")) {
                String name = cordovaArgs.getJSONObject(0).getString("name");
                saveBitmapUtil.saveImageFile(this.context, url, name);
            } else {
                saveBitmapUtil.saveImageFile(this.context, url, System.currentTimeMillis() + ".jpg");
            }
            callbackContext.success();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("保存图片异常");
            return false;
        }
    }

    /**
     * h5调用原生复制文字
     */
    private boolean executeOnCopyText(JSONArray args, CallbackContext callbackContext) {
        try {
            CordovaArgs cordovaArgs = new CordovaArgs(args);
            // Only non-blank text is copied. The clip label is fixed, and the text replaces
            // whatever the primary clip held.
            String copyText = cordovaArgs.getJSONObject(0).getString("copyText");
            if (StringUtils.isSpace(copyText)) {
                callbackContext.error("复制文本为空");
                return false;
            }
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Copy Text", copyText);
            cmb.setPrimaryClip(mClipData);
            callbackContext.success();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("复制文本异常");
            return false;
        }
    }

    /**
     * h5调用原生发送短信
     */
    private boolean executeSendMessage(JSONArray args, CallbackContext callbackContext) {
        try {
            // With SEND_SMS granted, every non-digit is stripped from the number, so "(555)
            // 123-4567" becomes "5551234567" and a leading + is lost. AndroidUtils.sendMessage
            // then gets the application context.
            if (EasyPermissions.hasPermissions(this.cordova.getActivity(), PermissionManager.PERMISSION_SEND_SMS)) {
                CordovaArgs cordovaArgs = new CordovaArgs(args);
                String telephone = cordovaArgs.getJSONObject(0).getString("telephone");
                String text = cordovaArgs.getJSONObject(0).getString("text");
                String telephoneString = telephone.replaceAll("[^\\d]", "");
                AndroidUtils.sendMessage(this.context, telephoneString, text);
                callbackContext.success();
            } else {
                // Without permission, SEND_SMS is requested with request code 8 and the method
                // returns true without replying. The message is not sent, and the page must ask
                // again.
                EasyPermissions.requestPermissions(this.cordova.getActivity(), cordova.getActivity().getString(R.string.rationale_sms), 8, Manifest.permission.SEND_SMS);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("短信发送异常");
            return false;
        }
    }

    /**
     * h5调用原生拨打电话
     */
    private boolean executeCall(JSONArray args, CallbackContext callbackContext) {
        PermissionCheckListener listener = new PermissionCheckListener() {
            @Override
            public void onSucceed(int requestCode, List<String> perms) {
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {
            }
        };

        // Without call permission the method returns true with no reply, as if the action had been
        // handled.
        boolean hasPermission = PermissionCheckUtils.checkCallPhonePermissions((PermissionActivity) this.cordova.getActivity(), listener);
        if (!hasPermission) return true;
        try {
            CordovaArgs cordovaArgs = new CordovaArgs(args);
            String phone = cordovaArgs.getJSONObject(0).getString("phone");
            // Non-digits are stripped, so for example "+1 (555) 010" dials "1555010".
            phone = phone.replaceAll("[^\\d]", "");
            // ACTION_DIAL only fills the number into the dialer. FLAG_ACTIVITY_NEW_TASK is
            // required because the intent is started from the application context, which has no
            // task of its own. No success reply is sent on this path.
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("拨号异常");
            return false;
        }
    }


    private boolean executeUploadTakePicture(JSONArray args, CallbackContext callbackContext) {
        PermissionCheckListener listener = new PermissionCheckListener() {
            @Override
            public void onSucceed(int requestCode, List<String> perms) {
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {
            }
        };
        boolean hasPermissionPhoneState = PermissionCheckUtils.checkCameraPermissions((PermissionActivity) this.cordova.getActivity(), listener);
        if (!hasPermissionPhoneState) return false;
        try {
            CordovaArgs cordovaArgs = new CordovaArgs(args);
            String uploadUrl = cordovaArgs.getJSONObject(0).getString("uploadUrl");
            // The URL and callback are stored before the storage check, so even a call that fails
            // right after replaces any earlier pending values.
            takePictureUploadUrl = uploadUrl;
            takePictureCallbackContext = callbackContext;
            // Capture needs mounted external storage. If storage is mounted but the host is not
            // CordovaMainActivity, the method returns true without replying.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Activity activity = getActivity();
                if (activity instanceof CordovaMainActivity) {
                    CordovaMainActivity cordovaMainActivity = (CordovaMainActivity) activity;
                    cordovaMainActivity.takePhoto();
                }
            } else {
                callbackContext.error("sdcard不可用");
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("拍照图片上传异常");
            return false;
        }
    }


    /**
     * Starts JXInitActivity from the current activity. Success is never sent; an error is sent
     * only if starting it throws.
     */
    private boolean executeOpenJiaxinService(JSONArray args, CallbackContext callbackContext) {
        try {
            Intent intent = new Intent(getActivity(), JXInitActivity.class);
            getActivity().startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("打开客服页异常");
            return false;
        }
    }

    private boolean executeUpLoadImages(JSONArray args, CallbackContext callbackContext) {
        try {
            CordovaArgs cordovaArgs = new CordovaArgs(args);
            // multiple, max and uploadUrl are all required. getBoolean, getInt and getString throw
            // for missing keys, which ends in the catch.
            boolean multiple = cordovaArgs.getJSONObject(0).getBoolean("multiple");
            int max = cordovaArgs.getJSONObject(0).getInt("max");
            String uploadUrl = cordovaArgs.getJSONObject(0).getString("uploadUrl");

            Activity activity = cordova.getActivity();
            // max is checked before multiple is applied. max 0 gives an error even for a single
            // pick, while multiple false with max 9 still picks only 1. The error path returns
            // true.
            if (max <= 0) {
                callbackContext.error("选择图片数已超过上限");
                return true;
            }

            if (!multiple) {
                max = 1;
            }

            PermissionCheckListener listener = new PermissionCheckListener() {
                @Override
                public void onSucceed(int requestCode, List<String> perms) {
                }

                @Override
                public void onFailed(int requestCode, List<String> perms) {
                }
            };
            // Storage permission is checked only after the arguments pass. Missing permission
            // returns false with no reply.
            boolean hasPermissionStorage = PermissionCheckUtils.checkStoragePermissions((PermissionActivity) getActivity(), listener);
            if (!hasPermissionStorage) return false;

            MediaPicker.create(activity)//传入上下文
                    .enableCapture(true)//使用系统拍摄
                    .setShowMode(0)
                    .setSingleType(false) //单类型选择，比如你选了视频，就只能选视频，不能再选图片
                    .setShowOrigin(true)//原图功能，只针对图片选择
                    .setMaxCount(max)//设置最大选择数
                    .setOnResultListener(new OnResultListener() {
                        @Override
                        public void onHandleResult(List<Uri> uris, List<String> paths) {
                            // Picking nothing yields no paths, and then the page gets no reply at
                            // all. Otherwise the chosen paths go to uploadImages with the page's
                            // URL and callback.
                            if (paths != null && !paths.isEmpty()) {
                                uploadImages(uploadUrl, paths, callbackContext, cordova.getActivity());
                            }
                        }
                    })//设置结果监听
                    .start(256);//启动选择并设置请求码
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("选择图片上传异常");
            return false;
        }
    }

    /**
     * A progress dialog is shown before the worker starts. Then each path is compressed and posted
     * synchronously on a short-pool thread. A single path goes through BitmapUtil; several go
     * through Luban. Each post carries the stored access token and, when present, the WebCookie
     * cookie. The parsed data items are collected and returned as imageInfos.
     */
    public static void uploadImages(String uploadUrl, List<String> paths, CallbackContext callbackContext, Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在上传");
        progressDialog.show();
        Log.d(TAG, "onSelectFileResult: paths:" + paths + ",uploadUrl:" + uploadUrl);
        ThreadManager.getInstance().createShortPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A single path skips Luban. executeUpLoadImages only calls this with a
                    // non-empty list.
                    if (paths.size() == 1) {
                        List<Accessory> list = new ArrayList<>();
                        String accessToken = UserDataManager.getInstance(AppApplication.getAppApplication()).getAccessToken();
                        // compressBmpToFile receives the decoded bitmap and a File for the
                        // original path. The File it returns is what gets uploaded.
                        File file = BitmapUtil.compressBmpToFile(BitmapUtil.compressImageFromFile(paths.get(0)), new File(paths.get(0)));

                        Log.d(TAG, "onSelectFileResult: 111:" + file.getAbsolutePath() + ",len:" + file.length());
                        RequestParams params = new RequestParams(uploadUrl);
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("WebCookie", Context.MODE_PRIVATE);
                        // The cookie comes from the activity's WebCookie preferences. An empty
                        // value means no Cookie header is added.
                        String cookie = sharedPreferences.getString("cookie", "");
                        if (!TextUtils.isEmpty(cookie))
                            params.addHeader("Cookie", cookie);
                        params.setMultipart(true);
                        params.addBodyParameter("file", file);
                        params.setMultipart(true);
                        params.addBodyParameter("access_token", accessToken);
                        // postSync blocks this worker thread until the server answers, which is
                        // why the whole upload runs off the UI thread.
                        String jsonString = org.xutils.x.http().postSync(params, String.class);
                        Log.d(TAG, "onSelectFileResult: 111: jsonData:" + jsonString);
                        AccessorySo accessorySo = JsonUtils.object(jsonString, AccessorySo.class);
                        // When parsing yields null, the list stays empty, and the page still gets
                        // success with an empty imageInfos array.
                        if (accessorySo != null) {
                            Log.d(TAG, "onSelectFileResult: accessorySo:" + accessorySo.toString());
                            list.add((Accessory) accessorySo.data);
                        }
                        JSONArray array = new JSONArray(JsonUtils.toJson(list));
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("imageInfos", array);
                        callbackContext.success(jsonObject);
                        // Dismissal is posted to the UI thread because this code runs on a pool
                        // thread, and Android dialogs may only be touched from the UI thread.
                        HandlerUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        });
                    } else {
                        // Luban compresses every path into the app's external cache directory.
                        // ignoreBy(512) leaves images under 512 KB uncompressed.
                        List<File> files = Luban.with(AppApplication.getAppApplication()).load(paths).ignoreBy(512).setTargetDir(AppApplication.getAppApplication().getExternalCacheDir().getAbsolutePath()).get();
                        List<Accessory> list = new ArrayList<>();
                        String accessToken = UserDataManager.getInstance(AppApplication.getAppApplication()).getAccessToken();
                        Log.d(TAG, "onSelectFileResult: files" + files);
                        // Files are posted one after another, not in parallel. Any failure,
                        // including a response that does not parse, jumps to the catch, so the
                        // page gets one error and no partial list.
                        for (File file : files) {
                            Log.d(TAG, "onSelectFileResult: file:" + file.length() + ",file:" + file.getAbsolutePath() + ",exist:" + file.exists());
                            RequestParams params = new RequestParams(uploadUrl);
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("WebCookie", Context.MODE_PRIVATE);
                            String cookie = sharedPreferences.getString("cookie", "");
                            if (!TextUtils.isEmpty(cookie))
                                params.addHeader("Cookie", cookie);
                            params.setMultipart(true);
                            params.addBodyParameter("file", file);
                            params.setMultipart(true);
                            params.addBodyParameter("access_token", accessToken);

                            Log.d(TAG, "onSelectFileResult: cookie present:" + !TextUtils.isEmpty(cookie));
                            String jsonString = org.xutils.x.http().postSync(params, String.class);
                            Log.d(TAG, "onSelectFileResult: jsonData:" + jsonString);
                            AccessorySo accessorySo = JsonUtils.object(jsonString, AccessorySo.class);
                            list.add((Accessory) accessorySo.data);
                        }
                        JSONArray array = new JSONArray(JsonUtils.toJson(list));
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("imageInfos", array);
                        callbackContext.success(jsonObject);
                        HandlerUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        });
                    }
                } catch (Throwable e) {
                    // Throwable is caught, so errors such as running out of memory while decoding
                    // a large image also reach the page as the upload error and close the dialog.
                    e.printStackTrace();
                    callbackContext.error("图片选择上传异常");
                    HandlerUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Same compress-and-post flow as the single-path branch of uploadImages, but no Cookie header
     * is sent, and the reply holds one imageInfo object instead of an imageInfos array. A response
     * that parses to nothing usable throws and ends in the upload error.
     */
    public static void uploadSingleImage(String uploadUrl, String path, CallbackContext callbackContext, Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在上传");
        progressDialog.show();
        ThreadManager.getInstance().createShortPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = BitmapUtil.compressBmpToFile(BitmapUtil.compressImageFromFile(path), new File(path));
                    String accessToken = UserDataManager.getInstance(AppApplication.getAppApplication()).getAccessToken();
                    RequestParams params = new RequestParams(uploadUrl);
                    params.setMultipart(true);
                    params.addBodyParameter("file", file);
                    params.addBodyParameter("access_token", accessToken);
                    String jsonString = org.xutils.x.http().postSync(params, String.class);
                    AccessorySo accessorySo = JsonUtils.object(jsonString, AccessorySo.class);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("imageInfo", new JSONObject(JsonUtils.toJson(accessorySo.data)));
                    callbackContext.success(jsonObject);
                    HandlerUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                    callbackContext.error("图片选择上传异常");
                    HandlerUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    private boolean executeToDownloadAttachment(JSONArray args, CallbackContext callbackContext) {
        PermissionCheckListener listener = new PermissionCheckListener() {
            @Override
            public void onSucceed(int requestCode, List<String> perms) {
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {
            }
        };
        boolean hasPermissionPhoneState = PermissionCheckUtils.checkStoragePermissions((PermissionActivity) getActivity(), listener);
        if (!hasPermissionPhoneState) return false;
        try {
            CordovaArgs cordovaArgs = new CordovaArgs(args);
            String downloadUrl = "";
            // downloadUrl and attachment may be absent as keys, but both must end up non-empty, so
            // a missing key and an empty string give the same error.
            if (cordovaArgs.getJSONObject(0).has("downloadUrl")) {
                downloadUrl = cordovaArgs.getJSONObject(0).getString("downloadUrl");
            }
            if (TextUtils.isEmpty(downloadUrl)) {
                callbackContext.error("下载地址不能为空");
                return false;
            }
            String attachment = "";
            if (cordovaArgs.getJSONObject(0).has("attachment")) {
                attachment = cordovaArgs.getJSONObject(0).getString("attachment");
            }
            if (TextUtils.isEmpty(attachment)) {
                callbackContext.error("名称不能为空");
                return false;
            }

            boolean isOpen = false;
            if (cordovaArgs.getJSONObject(0).has("isOpen")) {
                isOpen = cordovaArgs.getJSONObject(0).getBoolean("isOpen");
            }

            // The suffix comes from the original name. A name without one is rejected before any
            // path is built.
            String fileSuffix = CommonUtils.getFileSuffixName(attachment);
            if (TextUtils.isEmpty(fileSuffix)) {
                callbackContext.error("文件名不合法");
                return false;
            }
            // The local file name is the MD5 of the whole original name plus its suffix, so the
            // same name always maps to the same file. executeOnAttachmentListStatus builds names
            // the same way, and the two must stay in step for its isDownload flag to match.
            attachment = CommonUtils.encryptMD5ToString(attachment) + fileSuffix;
            final File dir;
            // When external storage is mounted, the public Downloads directory is used; otherwise
            // the app's external cache directory, which Android may return as null.
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            } else {
                dir = this.context.getExternalCacheDir();
            }
            final File file = new File(dir, attachment);
            // Paths are compared after canonicalising, so a name that would resolve outside dir is
            // refused with the same invalid-name error.
            if (!isInsideDir(dir, file)) {
                callbackContext.error("文件名不合法");
                return false;
            }
            // If the file exists and isOpen is set, it opens directly. Without isOpen, a dialog
            // offers to download again or to open it. Neither choice replies to the page unless a
            // new download runs.
            if (file.exists()) {
                if (isOpen) {
                    IntentUtils.openFile(getActivity(), file);
                } else {
                    // A copy is needed because downloadUrl is reassigned above. It is not
                    // effectively final, so the anonymous listener cannot capture it.
                    String tempDownloadUrl = downloadUrl;
                    DownloadActionDialog.createBuilder(getActivity()).setOnClickRedownloadListener(new DownloadActionDialog.OnClickRedownloadListener() {
                        @Override
                        public void onClickRedownload() {
                            downloadFile(tempDownloadUrl, file, callbackContext);
                        }
                    }).setOnClickOpenListener(new DownloadActionDialog.OnClickOpenListener() {
                        @Override
                        public void onClickopen() {
                            IntentUtils.openFile(getActivity(), file);
                        }
                    }).show();
                }
            } else {
                downloadFile(downloadUrl, file, callbackContext);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("下载异常");
            return false;
        }
    }

    /**
     * Both paths are made canonical, which resolves . and .. segments, and the file must lie
     * strictly under dir. The separator is appended so a sibling sharing the prefix fails. With
     * dir /sdcard/Download, /sdcard/Download/a.pdf passes and /sdcard/Downloads/a.pdf does not.
     * dir itself also fails. A null dir means the working directory, via new File("").
     * getCanonicalPath may throw IOException, which the caller's catch reports.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = (dir == null ? new File("") : dir).getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * Deletes any existing copy first, then has xUtils save the response body straight to file,
     * with the stored WebCookie cookie attached. The page is answered from onSuccess, onError or
     * onCancelled, each of which closes the progress dialog. onFinished closes it again only if it
     * is still showing.
     */
    private void downloadFile(String downloadUrl, File file, CallbackContext callbackContext) {
        if (file.exists()) {
            file.delete();
        }
        RequestParams params = new RequestParams(downloadUrl);
        params.setSaveFilePath(file.getAbsolutePath());
        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("WebCookie", Context.MODE_PRIVATE);
        String cookie = sharedPreferences.getString("cookie", "");
        if (!TextUtils.isEmpty(cookie))
            params.addHeader("Cookie", cookie);

        org.xutils.x.http().get(params, new Callback.ProgressCallback<File>() {
            private ProgressDialog mProgressDialog;

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // The null check keeps a repeated onStarted from stacking a second dialog.
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(cordova.getActivity());
                    mProgressDialog.setMessage("正在下载");
                    mProgressDialog.show();
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                LogUtils.d("downloadFile", current + "/" + total);
            }

            @Override
            public void onSuccess(File result) {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                callbackContext.success("下载完成");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                callbackContext.error("下载异常");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                callbackContext.error("取消停止");
            }

            @Override
            public void onFinished() {
                if (mProgressDialog != null)
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

            }
        });
    }

    /**
     * h5调用原生判断文件已下载列表
     */
    private boolean executeOnAttachmentListStatus(JSONArray args, CallbackContext callbackContext) {
        PermissionCheckListener listener = new PermissionCheckListener() {
            @Override
            public void onSucceed(int requestCode, List<String> perms) {
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {
            }
        };
        boolean hasPermissionPhoneState = PermissionCheckUtils.checkStoragePermissions((PermissionActivity) getActivity(), listener);
        if (!hasPermissionPhoneState) return false;
        try {
            CordovaArgs cordovaArgs = new CordovaArgs(args);
            JSONArray jsonArray = cordovaArgs.getJSONObject(0).getJSONArray("attachmentList");
            // An empty list is an error. A missing attachmentList key throws from getJSONArray
            // instead and gives the generic status error.
            if (jsonArray == null || jsonArray.length() <= 0) {
                callbackContext.error("传入附件为空");
                return false;
            }
            List<Attachment> attachmentList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Attachment attachment = new Attachment();
                // Both attachment and fileName are required for every item, so one bad item fails
                // the whole call.
                attachment.attachment = jsonObject.getString("attachment");
                attachment.fileName = jsonObject.getString("fileName");

                final File dir;
                String fileSuffix = CommonUtils.getFileSuffixName(attachment.attachment);
                // Builds the same MD5-plus-suffix name and picks the same directory as the
                // download handler, so isDownload tells whether a file exists where that handler
                // would save it. The name is used only for an existence test.
                String attachment1 = CommonUtils.encryptMD5ToString(attachment.attachment) + fileSuffix;
                if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                    dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                } else {
                    dir = this.context.getExternalCacheDir();
                }
                final File file = new File(dir, attachment1);
                if (file.exists()) {
                    attachment.isDownload = true;
                } else {
                    attachment.isDownload = false;
                }
                attachmentList.add(attachment);
            }
            JSONObject jsonObj = new JSONObject();
            // The list is serialised through JsonUtils and returned as attachmentListStatus, in
            // the same order as the input.
            jsonObj.put("attachmentListStatus", new JSONArray(JsonUtils.toJson(attachmentList)));
            callbackContext.success(jsonObj);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("获取文件下载状态异常");
            return false;
        }
    }

    /**
     * h5上传文件
     */
    private boolean executeUpLoadFile(JSONArray args, CallbackContext callbackContext) {
        PermissionCheckListener listener = new PermissionCheckListener() {
            @Override
            public void onSucceed(int requestCode, List<String> perms) {
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {
            }
        };
        boolean hasPermissionPhoneState = PermissionCheckUtils.checkStoragePermissions((PermissionActivity) getActivity(), listener);
        if (!hasPermissionPhoneState) return false;
        try {
            // The callback and URL go into static fields because the chosen file comes back
            // through an activity result, and exeUploadFile later reads both from there.
            callbackContextUpLoadFile = callbackContext;
            CordovaArgs cordovaArgs = new CordovaArgs(args);
            upLoadFileUrl = cordovaArgs.getJSONObject(0).getString("uploadUrl");
            Intent intent = CommonUtils.getSelectFileIntent("选择一个文件上传");
            // The intent is started on the activity itself, not through
            // cordova.startActivityForResult, so request code 100 arrives in the activity's
            // onActivityResult rather than in this plugin's.
            cordova.getActivity().startActivityForResult(intent, 100);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            AndroidUtils.showMsg(cordova.getActivity(), "手机尚未安装文件管理器");
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("选择文件上传异常");
            return false;
        }
    }

    /**
     * Uploads the chosen file to upLoadFileUrl on a short-pool thread and answers
     * callbackContextUpLoadFile with a fileInfo object. Both static values are read when the
     * worker runs, so an uploadFile call made in between changes where this upload goes and who
     * gets its reply.
     */
    public static void exeUploadFile(File file, Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在上传");
        progressDialog.show();
        ThreadManager.getInstance().createShortPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The token is looked up with the given activity as context, while the image
                    // uploads use the application.
                    String accessToken = UserDataManager.getInstance(activity).getAccessToken();
                    RequestParams params = new RequestParams(upLoadFileUrl);
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("WebCookie", Context.MODE_PRIVATE);
                    String cookie = sharedPreferences.getString("cookie", "");
                    if (!TextUtils.isEmpty(cookie))
                        params.addHeader("Cookie", cookie);
                    params.setMultipart(true);
                    params.addBodyParameter("file", file);
                    params.addBodyParameter("access_token", accessToken);
                    String jsonString = org.xutils.x.http().postSync(params, String.class);
                    AccessorySo accessorySo = JsonUtils.object(jsonString, AccessorySo.class);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("fileInfo", new JSONObject(JsonUtils.toJson(accessorySo.data)));
                    callbackContextUpLoadFile.success(jsonObject);
                    HandlerUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                    callbackContextUpLoadFile.error("文件上传异常");
                    HandlerUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Shorthand for the hosting activity. Code that runs later, such as dialog listeners, calls it
     * again rather than keeping an activity reference.
     */
    public Activity getActivity() {
        return this.cordova.getActivity();
    }

}
