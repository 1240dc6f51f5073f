/*
 * An ISDK whose init takes a Context and does nothing with it.
 */
package com.elnora.ydh.sdk;

import android.content.Context;

public class UmengSDK implements ISDK {

    @Override
    public void init(Context context) {
    }
}
