package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the UnionPay payment plugin (no registry serves it). It opens the given pay screen
 * for a result on the calling activity, as the plugin does; the stand-in pay screen never pays
 * (see {@link com.unionpay.uppay.PayActivity}).
 */
public class UPPayAssistEx {

    /** Request code the plugin starts its pay screen with. */
    private static final int REQUEST_CODE_PAY = 10;

    /**
     * @param payActivityClass the plugin's pay screen
     * @param spId             service provider id (may be null)
     * @param sysProvider      system provider (may be null)
     * @param orderInfo        the transaction number issued by the server
     * @param mode             "00" production, "01" test environment
     */
    public static void startPayByJAR(Activity activity, Class<?> payActivityClass, String spId,
            String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(activity, payActivityClass);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE_PAY);
    }
}
