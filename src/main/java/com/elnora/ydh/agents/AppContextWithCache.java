/*
 * Adds a process-lifetime key-value store to the application context, with each access
 * synchronized on this instance so several threads can share it.
 */
package com.elnora.ydh.agents;

import java.util.HashMap;

/**
 * 应用内存缓存，进程结束后失效
 */
public class AppContextWithCache extends AppContextWithCore {

    private final HashMap<String, Object> cache = new HashMap<String, Object>();

    /**
     * 没有缓存时返回null
     */
    public synchronized Object get(String key) {
        return cache.get(key);
    }

    public synchronized void put(String key, Object value) {
        cache.put(key, value);
    }

    public synchronized void remove(String key) {
        cache.remove(key);
    }
}
