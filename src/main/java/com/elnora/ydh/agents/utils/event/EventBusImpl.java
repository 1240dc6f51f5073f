/*
 * Forwards every IBus call to EventBus.getDefault(), so all IBus users share one process-wide bus.
 */
package com.elnora.ydh.agents.utils.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 用greenrobot EventBus实现的事件总线
 */
public class EventBusImpl implements IBus {

    @Override
    public void register(Object subscriber) {
        // greenrobot EventBus throws if the subscriber class has no @Subscribe methods.
        EventBus.getDefault().register(subscriber);
    }

    @Override
    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    @Override
    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
