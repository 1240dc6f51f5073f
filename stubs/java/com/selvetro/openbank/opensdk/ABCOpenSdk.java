package com.selvetro.openbank.opensdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for the Agricultural Bank of China pay SDK (no registry serves it): every payment is
 * answered, on the main thread, as cancelled.
 */
public class ABCOpenSdk {

    public static void callPay(Activity activity, Map<String, String> orderMap, final ABCOpenSDKPayCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.payCancel();
            }
        });
    }
}
