package com.tencent.msepay.sdk.openapi;

import android.app.Activity;

/** Stand-in for Tencent's WeCom pay SDK (no registry serves it): creates the pay API. */
public class MSEPayAPIFactory {

    public static MSEPayAPI createMSEPayAPI(Activity activity, String appId) {
        return new MSEPayAPI();
    }
}
