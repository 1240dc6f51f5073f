/*
 * Exposes two Cordova actions to the web page: pay starts an Alipay SDK payment on a background
 * thread and returns its status, result and memo as JSON, and CMBPay hands an order string to the
 * host activity's cmbPay method for a bank app payment. execute dispatches by action name, and
 * each path answers the JavaScript callback with success or an error message. The inner PayResult
 * class turns either form of SDK reply, string or map, into those three fields.
 */
package com.elnora.ydh.hybrid.plugins;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.elnora.ydh.agents.ui.activity.CordovaMainActivity;

import java.net.URLDecoder;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用支付宝
 */
public class BizAlipayPlugin extends CordovaPlugin {
    private  static final int SDK_PAY_FLAG = 1;

    private Context context;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        context = cordova.getActivity().getApplicationContext();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Action names are compared case-sensitively; any other name gets an error message and a
        // false return.
        if ("pay".equals(action)){//支付宝支付
            return executeAlipay(args, callbackContext);
        }else if ("CMBPay".equals(action)){
            return executeBankPay(args, callbackContext);
        }
        callbackContext.error("发生异常，请检查API使用是否正确");
        return false;
    }

    private boolean executeBankPay(final JSONArray args, final CallbackContext callbackContext) {
        CordovaArgs cordovaArgs = new CordovaArgs(args);
        try {
            // Both fields are required; a missing key throws JSONException, which the catch below
            // turns into an error callback.
            String info = cordovaArgs.getJSONObject(0).getString("info");
            String bankType = cordovaArgs.getJSONObject(0).getString("bankType");
            // Only bankType CMB, in any letter case, is supported; any other value gets an error.
            if ("CMB".equalsIgnoreCase(bankType)){
                Activity activity = getActivity();
                // Only a CordovaMainActivity host can launch the bank payment; any other host
                // falls through to the error and a false return.
                if (activity instanceof CordovaMainActivity){
                    CordovaMainActivity cordovaMainActivity = (CordovaMainActivity)activity;
                    // Success is sent as soon as the bank app is launched.
                    // It confirms the hand-off, not the payment.
                    cordovaMainActivity.cmbPay(info, "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200013&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here", "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?H5PayJsonSDK", "pay");
                    callbackContext.success();
                    return true;
                }
                callbackContext.error("调用银行支付异常");
            }else {
                callbackContext.error("不支持该银行支付");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("调用银行支付异常");
        }
        return false;
    }

    private boolean executeAlipay(final JSONArray args, final CallbackContext callbackContext) {
        CordovaArgs cordovaArgs = new CordovaArgs(args);
        try {
            String info = cordovaArgs.getJSONObject(0).getString("info");
            // Decoding happens before the thread starts, so malformed percent-escapes throw here
            // and reach the error callback in the catch instead of failing on the worker thread.
            String decode = URLDecoder.decode(info, "utf-8");
            // PayTask calls block until the payment screen finishes, so they run on a new thread
            // and execute returns true at once; the callback is answered later from that thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    String orderInfo = info;
                    boolean isShow = true;
                    PayResult payResult = null;
                    boolean startsWithAlipy = false;
                    // The decoded text picks the API: if it starts with alipay_sdk, the undecoded
                    // info goes to payV2, which returns a map; otherwise the decoded text goes to
                    // pay, which returns a semicolon-separated string. An empty decoded string
                    // takes the pay branch.
                    if (!TextUtils.isEmpty(decode)) {
                        startsWithAlipy = decode.startsWith("alipay_sdk");
                    }
                    if (startsWithAlipy) {
                        Map<String, String> stringStringMap = alipay.payV2(orderInfo, isShow);
                        payResult = new PayResult(stringStringMap);
                    }else {
                        String resultStr = alipay.pay(decode, isShow);
                        payResult = new PayResult(resultStr);
                    }
                    try {
                        // Fields missing from the SDK reply stay null, and JSONObject.put with a
                        // null value removes the key, so they are absent from the JSON sent back.
                        JSONObject resultJson = new JSONObject();
                        resultJson.put("memo",payResult.getMemo());
                        resultJson.put("result",payResult.getResult());
                        resultJson.put("resultStatus",payResult.getResultStatus());
                        callbackContext.success(resultJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callbackContext.error("调用支付宝异常");
                    }
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("调用支付宝异常");
        }
        return false;
    }

    public Activity getActivity(){
        return cordova.getActivity();
    }

    /**
     * 返回结果
     */
    class PayResult{
        private String resultStatus;
        private String result;
        private String memo;

        /**
         * Parses the string reply, split on semicolons, with each part in the form key={value}; an
         * empty or null string leaves all three fields null.
         */
        public PayResult(String resultStr){
            if (TextUtils.isEmpty(resultStr)){
                return;
            }
            String[] resultParams = resultStr.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")){
                    resultStatus = gatValue(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("result")){
                    result = gatValue(resultParam, "result");
                }
                if (resultParam.startsWith("memo")){
                    memo = gatValue(resultParam, "memo");
                }
            }
        }

        /**
         * Copies the three known keys from the map reply and ignores any others; a null map leaves
         * all fields null.
         */
        public PayResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            // Rebuilds the same key={value} shape the string parser reads, with a null field shown
            // as the text null.
            return "resultStatus={" + resultStatus + "};memo={"
                    + memo + "};result={" + result + "}";
        }

        /**
         * Takes the text between key={ and the last closing brace: for memo={ok} the prefix memo={
         * has length 6 and starts at index 0, and the last } is at index 8, so substring(6, 8)
         * gives ok. Using the last brace keeps values that contain braces whole.
         */
        private String gatValue(String content, String key) {
            String prefix = key + "={";
            return content.substring(content.indexOf(prefix) + prefix.length(),
                    content.lastIndexOf("}"));
        }

        public String getResultStatus(){
            return resultStatus;
        }

        public String getMemo(){
            return memo;
        }

        public String getResult() {
            return result;
        }
    }


}
