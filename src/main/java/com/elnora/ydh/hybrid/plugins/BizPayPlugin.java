/*
 * Bridges four Cordova actions to native payment paths: CMBPay launches a bank app payment through
 * the host CordovaMainActivity, CPCNWeiXinPay and CPCNAlipay go through the CPCNPay SDK, and
 * ABCPay goes through ABCOpenSdk. On initialize the plugin registers itself as the host activity's
 * pay listener, so later codes arrive through onUpdate and are pushed to the callback saved by the
 * last CMBPay call. That callback is kept open with a reusable PluginResult, letting one
 * JavaScript call receive an initial empty code and then each code reported afterwards. The other
 * actions answer their own callback directly or from SDK callbacks.
 */
package com.elnora.ydh.hybrid.plugins;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.selvetro.openbank.opensdk.ABCOpenSDKPayCallback;
import com.selvetro.openbank.opensdk.ABCOpenSDKPayResult;
import com.selvetro.openbank.opensdk.ABCOpenSdk;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.PayResult;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.elnora.ydh.agents.ui.activity.CordovaMainActivity;
import com.elnora.ydh.hybrid.interfaces.OnPayListener;
import com.elnora.ydh.hybrid.interfaces.OnPayUpdateListener;
import com.elnora.ydh.hybrid.utils.YDHLog;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行支付
 */
public class BizPayPlugin extends CordovaPlugin implements OnPayUpdateListener {
    private static final String TAG = "BizPayPlugin";

    private Context context;

    /**
     * Callback of the most recent CMBPay call; each new CMBPay call replaces it, and onUpdate
     * writes to whichever is stored.
     */
    private CallbackContext mBarcodeCallback;
    /**
     * Created on first use by execSuccess with keepCallback set, then reused for every later send
     * with only its message changing.
     */
    private PluginResult mBarcodePlugin;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        context = cordova.getActivity().getApplicationContext();
        Activity activity = cordova.getActivity();
        // Registration only happens when the host implements OnPayListener; otherwise no listener
        // is set and CMBPay results stop at the initial reply.
        if (activity instanceof OnPayListener){
            ((OnPayListener)activity).setPayListener(this);
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("CMBPay".equals(action)){
            // Stored before the launch, so it stays set even when the launch throws and the error
            // callback is sent.
            mBarcodeCallback = callbackContext;
            return executeBankPay(args, callbackContext);
        }else if ("CPCNWeiXinPay".equals(action)){
            return executeCPCNWeiXinPay(args, callbackContext);
        }else if ("CPCNAlipay".equals(action)){
            return executeCPCNAlipay(args, callbackContext);
        }else if ("ABCPay".equals(action)){
            return executeABCPay(args, callbackContext);
        }
        callbackContext.error("发生异常，请检查API使用是否正确");
        return false;
    }

    private boolean executeBankPay(final JSONArray args, final CallbackContext callbackContext) {
        CordovaArgs cordovaArgs = new CordovaArgs(args);
        try {
            String info = cordovaArgs.getJSONObject(0).getString("info");
            Activity activity = getActivity();
            if (activity instanceof CordovaMainActivity){
                CordovaMainActivity cordovaMainActivity = (CordovaMainActivity)activity;
                cordovaMainActivity.cmbPay(info, "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200013&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here", "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?H5PayJsonSDK", "pay");
                // Sends {"code":""} with keepCallback on, so the JavaScript side stays subscribed
                // for the code onUpdate delivers later.
                return execSuccess(callbackContext, "");
            }else {
                // Without a CordovaMainActivity host nothing is launched, yet the call still
                // reports plain success, which closes the callback.
                callbackContext.success();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("调用银行支付异常");
        }
        return false;
    }

    private boolean executeCPCNWeiXinPay(JSONArray args, final CallbackContext callbackContext) {
        CordovaArgs cordovaArgs = new CordovaArgs(args);
        try {
            // A missing authCode throws JSONException, which the catch turns into an error
            // callback; the same holds for the CPCNAlipay path below.
            String authCode = cordovaArgs.getJSONObject(0).getString("authCode");
            // weixinPay returns false when the SDK rejects the request; the outcome of an accepted
            // payment does not come back through this call.
            boolean payResult = CPCNPay.weixinPay(getActivity(),"YOUR_WECHAT_APP_ID",authCode);
            if (!payResult) {
                callbackContext.error("参数错误或入网配置不正确");
                return false;
            } else {
                Activity activity = getActivity();
                if (activity instanceof CordovaMainActivity){
                    CordovaMainActivity cordovaMainActivity = (CordovaMainActivity)activity;
                    // The callback is handed to the activity, which is left to answer it when the
                    // payment result comes back; nothing is sent from here on success.
                    cordovaMainActivity.setCPCNPayCallback(callbackContext);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("调用微信支付异常");
        }
        return false;
    }

    private boolean executeCPCNAlipay(JSONArray args, final CallbackContext callbackContext) {
        CordovaArgs cordovaArgs = new CordovaArgs(args);
        try {
            String authCode = cordovaArgs.getJSONObject(0).getString("authCode");
            // The SDK reports the outcome through onResult, which sends memo, result and
            // resultStatus as JSON on the same callback.
            boolean payResult = CPCNPay.zhifubaoPay(getActivity(), authCode, new ZhifubaoCallback() {
                @Override
                public void onResult(PayResult payResult) {
                    try {
                        JSONObject resultJson = new JSONObject();
                        resultJson.put("memo",payResult.getMemo());
                        resultJson.put("result",payResult.getResult());
                        resultJson.put("resultStatus",payResult.getResultStatus());
                        callbackContext.success(resultJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callbackContext.error("调用支付宝支付异常");
                    }
                }
            });
            if (!payResult){
                callbackContext.error("参数错误或入网配置不正确");
                return false;
            }else {
                // When the SDK accepts the request an empty success is sent straight away, before
                // onResult runs.
                callbackContext.success();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("调用支付宝支付异常");
        }
        return false;
    }

    private boolean executeABCPay(JSONArray args, final CallbackContext callbackContext) {
        CordovaArgs cordovaArgs = new CordovaArgs(args);
        try {
            String appid = cordovaArgs.getJSONObject(0).getString("appid");
            String random = cordovaArgs.getJSONObject(0).getString("random");
            String timestamp = cordovaArgs.getJSONObject(0).getString("timestamp");
            // marketCode is optional: optString gives an empty string when it is absent and it is
            // then left out of orderMap; the other six fields are required and a missing one
            // throws into the catch.
            String marketCode = cordovaArgs.getJSONObject(0).optString("marketCode");
            String sign = cordovaArgs.getJSONObject(0).getString("sign");
            String channel = cordovaArgs.getJSONObject(0).getString("channel");
            String rst = cordovaArgs.getJSONObject(0).getString("rst");
            //调起支付
            Map<String,String> orderMap = new HashMap<String,String>();
            orderMap.put("appid", appid);
            orderMap.put("random", random);
            orderMap.put("timestamp", timestamp);
            if (!TextUtils.isEmpty(marketCode)){
                orderMap.put("marketCode", marketCode);
            }
            orderMap.put("sign", sign);
            orderMap.put("channel", channel);
            orderMap.put("rst", rst);
            //orderMap 调起支付参数
            //listener 支付结果回调监听
            ABCOpenSdk.callPay(getActivity(), orderMap, new ABCOpenSDKPayCallback(){
                // All three outcomes go through success, so JavaScript tells them apart by
                // resultType: 1 for success, 0 for failure with errCode and errMessage, 2 for
                // cancel; error is only sent if building the JSON fails.
                @Override
                public void paySuccess() {//sdk调起支付后，交易成功回调
                    try {
                        JSONObject resultJson = new JSONObject();
                        resultJson.put("resultType",1);
                        callbackContext.success(resultJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callbackContext.error("调用农行支付异常");
                    }
                }
                @Override
                public void payFailure(ABCOpenSDKPayResult payResult) {//sdk调起支付后，交易失败回调
                    try {
                        JSONObject resultJson = new JSONObject();
                        resultJson.put("resultType",0);
                        resultJson.put("errCode",payResult.getCode());
                        resultJson.put("errMessage",payResult.getMessage());
                        callbackContext.success(resultJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callbackContext.error("调用农行支付异常");
                    }
                }
                @Override
                public void payCancel() {//sdk调起支付后，交易取消回调
                    try {
                        JSONObject resultJson = new JSONObject();
                        resultJson.put("resultType",2);
                        callbackContext.success(resultJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callbackContext.error("调用农行支付异常");
                    }
                }
            });
            // Returns as soon as the SDK call is made; the outcome arrives later through the
            // callbacks above.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("调用农行支付异常");
        }
        return false;
    }

    /**
     * Wraps info as {"code": info} in the shared PluginResult and sends it on the given callback;
     * e.g. onUpdate("A1") sends {"code":"A1"} while keeping the callback open for more sends.
     */
    private boolean execSuccess(CallbackContext callbackContext, String info) {
        //回调支付结果
        YDHLog.Logd(TAG,"getBarcodeSuccess: code:" + info + ",callbackContext:" + callbackContext + ",mBarcodePlugin:" + mBarcodePlugin);
        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put("code",info);
            // Lazy creation means the keepCallback flag is set once and every later send reuses
            // the same object.
            if (mBarcodePlugin == null){
                mBarcodePlugin = new PluginResult(PluginResult.Status.OK);
                mBarcodePlugin.setKeepCallback(true);
            }
            mBarcodePlugin.setMessage(resultJson);
            callbackContext.sendPluginResult(mBarcodePlugin);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            YDHLog.Logd(TAG,"getBarcodeSuccess: error");
            callbackContext.error("银行支付结果回调失败");
            // Returning false here matches the error already sent, so callers see both a failed
            // callback and a false result.
            return false;
        }

    }

    @Override
    public void onUpdate(String code) {
        // Codes that arrive before any CMBPay call has stored a callback are dropped.
        if (mBarcodeCallback != null){
            execSuccess(mBarcodeCallback, code);
        }
    }

    public Activity getActivity(){
        return cordova.getActivity();
    }

}
