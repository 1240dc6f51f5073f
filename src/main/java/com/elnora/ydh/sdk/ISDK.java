/*
 * Common init hook that SDKUtils.initSDKs calls on each SDK from SDKFactory.
 */
package com.elnora.ydh.sdk;

import android.content.Context;

public interface ISDK {
    void init(Context context);
}
