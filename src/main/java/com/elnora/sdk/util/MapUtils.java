/*
 * Builds request parameter maps, skipping null values.
 */
package com.elnora.sdk.util;

import java.util.Map;

public class MapUtils {

    /**
     * 值为null时不放入，请求里就没有这个参数
     */
    public static <V> void put(Map<String, V> map, String key, V value) {
        if (value != null) {
            // put(m, "page", null) leaves m unchanged.
            map.put(key, value);
        }
    }
}
