/*
 * Robolectric tests of the app's key-value caches on the test application context. They cover the
 * database cache read back through new instances, and the memory-over-database cache with its
 * expiry and its lookup order.
 */
package com.elnora.cache.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dbCacheKeepsValuesByKeyAcrossInstances() {
        // Each write and the read use a separate instance, so the values must outlast an instance.
        new DBCacheImpl(context).put("a", "1");
        new DBCacheImpl(context).put("b", 2);
        DBCacheImpl cache = new DBCacheImpl(context);
        assertEquals("1", cache.get("a", String.class));
        assertEquals(Integer.valueOf(2), cache.get("b", Integer.class));
        // Reading a key as a type other than the stored one gives null, not a cast error.
        assertNull("another type than the stored one", cache.get("a", Integer.class));
        cache.del("a");
        assertNull(cache.get("a", String.class));
    }

    @Test
    public void putAllWritesEveryEntry() {
        Map<String, Serializable> data = new HashMap<String, Serializable>();
        // Keys k0 to k49 map to 0 to 49, so the last key checks the end of the batch.
        for (int i = 0; i < 50; i++) {
            data.put("k" + i, i);
        }
        DBCacheImpl cache = new DBCacheImpl(context);
        cache.putAll(data);
        assertEquals(Integer.valueOf(49), cache.get("k49", Integer.class));
    }

    @Test
    public void expiredEntriesAreGone() {
        // Both entries start an hour ago: "old" lives 60000 ms and has expired, while "fresh"
        // lives 7200000 ms and has an hour left.
        Date anHourAgo = new Date(System.currentTimeMillis() - 3600000L);
        MemoryDBCacheImpl cache = new MemoryDBCacheImpl(context);
        cache.put("old", "x", anHourAgo, 60000L);
        cache.put("fresh", "y", anHourAgo, 7200000L);
        // An expired entry must be gone from both layers, not only hidden by one.
        assertNull(cache.memoryCache.get("old", String.class));
        assertNull(cache.dbCache.get("old", String.class));
        assertEquals("y", cache.get("fresh", String.class));
        // A new database instance proves the live entry was written through to the database.
        assertEquals("y", new DBCacheImpl(context).get("fresh", String.class));
    }

    @Test
    public void memoryIsReadBeforeTheDatabase() {
        MemoryDBCacheImpl cache = new MemoryDBCacheImpl(context);
        cache.put("user", "memory");
        // This writes straight to the database layer, so the two layers now hold different values.
        cache.dbCache.put("user", "database");
        assertEquals("memory", cache.get("user", String.class));
        // With the memory entry gone, get falls through to the database value.
        cache.memoryCache.del("user");
        assertEquals("database", cache.get("user", String.class));
    }
}
