package com.elnora.sdk.util;

import java.util.Map;

public class MapUtils {

    /**
     * 值为null时不放入，请求里就没有这个参数
     */
    public static void put(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
