/*
 * Declares analytics hooks: debug mode, online config refresh, named events and resume/pause
 * calls.
 */
package com.elnora.ydh.agents.core;

public interface IAnalytics {

    void setDebugMode(boolean debug);

    void updateOnlineConfig();

    void onEvent(String event);

    void onResume();

    void onPause();
}
