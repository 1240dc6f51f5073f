/*
 * Takes the Cordova CallbackContext that a scan result is to be sent through.
 */
package com.elnora.ydh.hybrid.impl;

import org.apache.cordova.CallbackContext;

/**
 * 扫码结果回传给H5的回调
 */
public interface ScannerResultInterface {
    void onScannerResultCallback(CallbackContext callbackContext);
}
