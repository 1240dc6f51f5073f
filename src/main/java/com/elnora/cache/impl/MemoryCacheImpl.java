/*
 * Process-wide in-memory cache that keeps each value with an optional absolute expiry in a
 * ConcurrentHashMap. Values are stored by reference, not serialized, so readers see later changes
 * made to a stored object. Expired entries are only removed when they are read. getInstance
 * creates the single instance on first use, so calling init is optional and its context is
 * ignored.
 */
package com.elnora.cache.impl;

import android.content.Context;

import com.elnora.cache.ICache;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存，进程内唯一
 */
public class MemoryCacheImpl implements ICache {

    private static MemoryCacheImpl _instance;

    /**
     * The concurrent map needs no extra locking for puts, reads and removals from several threads;
     * a null key makes ConcurrentHashMap throw NullPointerException.
     */
    private final Map<String, Entry> entries = new ConcurrentHashMap<String, Entry>();

    public static synchronized void init(Context context) {
        if (_instance == null) {
            _instance = new MemoryCacheImpl();
        }
    }

    public static MemoryCacheImpl getInstance() {
        // Creates the instance on first use through the synchronized init.
        init(null);
        return _instance;
    }

    public static MemoryCacheImpl getInstance(Context context) {
        return getInstance();
    }

    @Override
    public void put(String key, Serializable value) {
        put(key, value, null, null);
    }

    @Override
    public boolean putAll(Map<String, Serializable> map) {
        for (Map.Entry<String, Serializable> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
        // Returns true whenever it returns at all: each put either succeeds or throws.
        return true;
    }

    @Override
    public void put(String key, Serializable value, Date createTime, Long time) {
        if (value == null) {
            del(key);
            return;
        }
        entries.put(key, new Entry(value, expiresAt(createTime, time)));
    }

    @Override
    public <T extends Serializable> T get(String key, Class<T> clazz) {
        Entry entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        if (entry.expiresAt != null && entry.expiresAt < System.currentTimeMillis()) {
            // The two-argument remove deletes only this exact entry, so a fresh value another
            // thread wrote after the read is kept.
            entries.remove(key, entry);
            return null;
        }
        // A value of another type gives null, the same as a miss.
        return clazz.isInstance(entry.value) ? clazz.cast(entry.value) : null;
    }

    @Override
    public void del(String key) {
        entries.remove(key);
    }

    /**
     * 过期的时间点，null为永不过期
     */
    static Long expiresAt(Date createTime, Long time) {
        // Package-private so DBCacheImpl computes expiry the same way. Example: a createTime of
        // 10000 ms and a time of 60000 give 70000.
        return createTime == null || time == null ? null : createTime.getTime() + time;
    }

    private static class Entry {
        final Serializable value;
        final Long expiresAt;

        Entry(Serializable value, Long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }
}
