/*
 * Adds an upgrade check, with manual and silent flags, to an initializable SDK.
 */
package com.elnora.ydh.sdk;

public interface IUpdateSDK extends ISDK {
    void checkUpgrade(boolean isManual,boolean isSilence);
}
