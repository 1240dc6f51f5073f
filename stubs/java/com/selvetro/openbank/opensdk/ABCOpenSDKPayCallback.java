package com.selvetro.openbank.opensdk;

/** Stand-in for the Agricultural Bank of China pay SDK's result callback (no registry serves it). */
public interface ABCOpenSDKPayCallback {

    void paySuccess();

    void payFailure(ABCOpenSDKPayResult payResult);

    void payCancel();
}
