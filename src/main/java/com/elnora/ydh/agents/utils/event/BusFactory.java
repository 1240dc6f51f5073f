/*
 * Lazily creates one shared IBus, built as EventBusImpl, on first request.
 */
package com.elnora.ydh.agents.utils.event;

public class BusFactory {

    private BusFactory() {

    }

    private static IBus mBus;

    public static IBus getEventBus() {
        synchronized (BusFactory.class) {
            if (null == mBus) {
                mBus = new EventBusImpl();
            }
        }
        return mBus;
    }
}
