/*
 * Takes the Cordova CallbackContext that a gesture-password result is to be sent through.
 */
package com.elnora.ydh.hybrid.impl;

import org.apache.cordova.CallbackContext;

/**
 * 设置手势密码结果回传给H5的回调
 */
public interface GesturePasswordResultInterface {
    void onCallback(CallbackContext callbackContext);
}
