/*
 * Hands out lazily created, process-wide SDK instances. The crash, update and init views all
 * resolve to the same BuglySDK object, so the instance initialized through getSDKs is the one
 * later asked for user ids and upgrades. getSDKs builds a fresh set per call holding only that
 * instance.
 */
package com.elnora.ydh.sdk;

import java.util.HashSet;
import java.util.Set;

public class SDKFactory {
    private static BuglySDK buglySDK;
    private static UmengSDK umengSDK;

    public static Set<ISDK> getSDKs() {
        Set<ISDK> sdks = new HashSet<>();
        sdks.add(getBuglySDK());
        return sdks;
    }

    private static BuglySDK getBuglySDK() {
        if (buglySDK == null) {
            buglySDK = new BuglySDK();
        }
        return buglySDK;
    }

    private static UmengSDK getUmengSDK() {
        if (umengSDK == null) {
            umengSDK = new UmengSDK();
        }
        return umengSDK;
    }

    public static ICrashSDK getCrashSDK() {
        return getBuglySDK();
    }

    public static IUpdateSDK getUpdateSDK() {
        return getBuglySDK();
    }
}
