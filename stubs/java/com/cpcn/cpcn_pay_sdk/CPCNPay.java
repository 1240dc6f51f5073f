package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the CPCN pay SDK (no registry serves it): WeChat is never there, so weixinPay is
 * refused; an Alipay payment is accepted and then answered, on the main thread, as cancelled
 * (Alipay's status 6001).
 */
public class CPCNPay {

    public static boolean weixinPay(Activity activity, String appId, String authCode) {
        return false;
    }

    public static boolean zhifubaoPay(Activity activity, String authCode, final ZhifubaoCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new PayResult("6001", "", "用户中途取消"));
            }
        });
        return true;
    }
}
