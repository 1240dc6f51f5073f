package com.cpcn.cpcn_pay_sdk;

/** Stand-in for the CPCN pay SDK's Alipay callback (no registry serves it). */
public interface ZhifubaoCallback {

    void onResult(PayResult payResult);
}
