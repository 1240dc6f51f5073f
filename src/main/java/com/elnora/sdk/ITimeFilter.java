/*
 * Receives the start and end times of a named event, in milliseconds as the decorator passes them,
 * so callers can record durations.
 */
package com.elnora.sdk;

/**
 * 接口调用用时的监听
 */
public interface ITimeFilter {

    void onEventDuration(String event, long start, long end);
}
