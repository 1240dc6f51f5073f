/*
 * Publish-subscribe contract; EventBusImpl backs it with greenrobot EventBus.
 */
package com.elnora.ydh.agents.utils.event;

/**
 * 事件总线
 */
public interface IBus {

    void register(Object subscriber);

    void unregister(Object subscriber);

    void post(Object event);
}
