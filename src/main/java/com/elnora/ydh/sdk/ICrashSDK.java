/*
 * Lets callers attach a user id to crash reports without naming Bugly.
 */
package com.elnora.ydh.sdk;

public interface ICrashSDK {
    void setUserId(String userId);
}
