package com.tencent.msepay.sdk.openapi;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Tencent's WeCom pay SDK (no registry serves it): WeCom is never there, so every
 * payment is answered at once as cancelled (WeChat's code -2) with an empty result map.
 */
public class MSEPayAPI {

    /** Receives the outcome of a payment. */
    public interface ResultCallback {
        void onReceiveResult(int resultCode, Map<String, String> resultMap);
    }

    MSEPayAPI() {
    }

    public void start(String payUrl, ResultCallback callback) {
        callback.onReceiveResult(-2, Collections.<String, String>emptyMap());
    }
}
