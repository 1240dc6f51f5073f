/*
 * Adds a null-safe array search and an alias for the inherited isEmpty.
 */
package com.elnora.ydh.agents.utils.simple;

import com.quavanor.mobile.util.ObjectUtils;

import java.util.Collection;

/**
 * 集合工具
 */
public class CollectionUtils extends com.quavanor.mobile.util.CollectionUtils {

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean contains(Object[] array, Object element) {
        // A null array holds nothing, so the result is false.
        if (array != null) {
            for (Object each : array) {
                // nullSafeEquals lets a null element match a null entry.
                if (ObjectUtils.nullSafeEquals(each, element)) {
                    return true;
                }
            }
        }
        return false;
    }
}
