/*
 * Two-level cache that writes every change to both the process-wide MemoryCacheImpl and its own
 * DBCacheImpl, reads memory first and falls back to the database. The memory level is the shared
 * MemoryCacheImpl instance, so keys that other code writes there are seen here too.
 */
package com.elnora.cache.impl;

import android.content.Context;

import com.elnora.cache.ICache;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * 内存在前、数据库在后的两级缓存：写入两级，先读内存，内存没有时读数据库
 */
public class MemoryDBCacheImpl implements ICache {

    private static MemoryDBCacheImpl _instance;

    final MemoryCacheImpl memoryCache;
    final DBCacheImpl dbCache;

    public MemoryDBCacheImpl(Context context) {
        memoryCache = MemoryCacheImpl.getInstance(context);
        // This is a separate DBCacheImpl from the one behind DBCacheImpl.getInstance, though both
        // open the same cache.db file.
        dbCache = new DBCacheImpl(context);
    }

    public static synchronized void init(Context context) {
        if (_instance == null) {
            _instance = new MemoryDBCacheImpl(context);
        }
    }

    public static MemoryDBCacheImpl getInstance() {
        if (_instance == null) {
            throw new RuntimeException("请在app入口初始化MemoryDBCacheImpl");
        }
        return _instance;
    }

    @Override
    public void put(String key, Serializable value) {
        put(key, value, null, null);
    }

    @Override
    public boolean putAll(Map<String, Serializable> map) {
        memoryCache.putAll(map);
        // Memory is filled first and its result ignored, so the return value reflects only the
        // database transaction; after a false, the memory level may still hold the batch.
        return dbCache.putAll(map);
    }

    @Override
    public void put(String key, Serializable value, Date createTime, Long time) {
        memoryCache.put(key, value, createTime, time);
        dbCache.put(key, value, createTime, time);
    }

    @Override
    public <T extends Serializable> T get(String key, Class<T> clazz) {
        T value = memoryCache.get(key, clazz);
        // A database hit is not copied back into memory, so after a restart every read of that key
        // goes to SQLite until the key is written again.
        return value != null ? value : dbCache.get(key, clazz);
    }

    @Override
    public void del(String key) {
        memoryCache.del(key);
        dbCache.del(key);
    }
}
