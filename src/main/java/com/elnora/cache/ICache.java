/*
 * Contract for a key-value cache of Serializable objects with optional expiry, implemented in
 * memory, in SQLite and as a two-level combination of the two.
 */
package com.elnora.cache;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * 缓存：按key存取可序列化的对象，可设过期时间
 */
public interface ICache {

    void put(String key, Serializable value);

    boolean putAll(Map<String, Serializable> map);

    /**
     * @param createTime 缓存的起始时间
     * @param time       有效时长(毫秒)，从createTime算起；两者有一个为null时永不过期
     */
    void put(String key, Serializable value, Date createTime, Long time);

    /**
     * @return 没有缓存、已过期或类型不符时为null
     */
    <T extends Serializable> T get(String key, Class<T> clazz);

    void del(String key);
}
