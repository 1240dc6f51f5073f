/*
 * Supplies the channel label BuglySDK sets on the crash reporter's strategy.
 */
package com.elnora.ydh.sdk;

public interface IChannelSource {
    String getChannel();
}
