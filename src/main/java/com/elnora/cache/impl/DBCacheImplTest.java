/*
 * Instrumentation tests that store values in DBCacheImpl and read them back by key and class: an
 * Integer, a People object, and a batch of 1000 integers written with putAll and then read one at
 * a time, printing how long the write and the reads took.
 */
package com.elnora.cache.impl;

import android.test.AndroidTestCase;

import com.elnora.domain.People;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DBCacheImplTest extends AndroidTestCase{
    
    
    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    
    public void testCacheInteger() {
        DBCacheImpl service = new DBCacheImpl(getContext());
        service.put("NO.1", 1);
        Integer value = service.get("NO.1", Integer.class);
        assertEquals(1, value.intValue());
    }
    
    public void testCachePeople() {
        DBCacheImpl service = new DBCacheImpl(getContext());
        People people = new People();
        people.name = "John";
        service.put("people", people);
        
        // Only the name is compared, since it is the only field the test sets.
        assertEquals("John", service.get("people", People.class).name);
    }
    
    /**
     * 集合缓存测试
     */
    public void testCacheCollection() {
        DBCacheImpl cache = new DBCacheImpl(getContext());
        Map<String, Serializable> data = new HashMap<String, Serializable>();
        // Keys are the strings "0" to "999", each mapped to its own index, so the read loop can
        // check that the value equals i.
        int count = 1000;
        for (int i = 0; i < count; i++) {
            data.put(""+i, i);
        }
        long start = System.currentTimeMillis();
        cache.putAll(data);
        long end = System.currentTimeMillis();
        System.out.println("缓存用时:" + (end - start) + "ms");
        
        start = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            Integer value = cache.get("" + i, Integer.class);
            assertEquals(i, value.intValue());
        }
        end = System.currentTimeMillis();
        System.out.println("获取缓存用时:" + (end - start) + "ms");
    }
}
