/*
 * Checks that a value put into MemoryDBCacheImpl reads back through the combined cache and also
 * directly from both its memoryCache and dbCache layers.
 */
package com.elnora.cache.impl;

import android.test.AndroidTestCase;

public class MemoryDBCacheImplTest extends AndroidTestCase {

    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    public void testCacheData() {
        MemoryDBCacheImpl cache = new MemoryDBCacheImpl(getContext());
        cache.put("NO.1", 1);
        Integer value = cache.get("NO.1", Integer.class);
        assertEquals(1, value.intValue());
        
        Integer valueInMemory = cache.memoryCache.get("NO.1",Integer.class);
        assertEquals(1, valueInMemory.intValue());
        
        Integer valueInDB = cache.dbCache.get("NO.1",Integer.class);
        assertEquals(1, valueInDB.intValue());
    }

}
