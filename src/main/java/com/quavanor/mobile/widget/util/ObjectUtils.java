/*
 * Returns an object's runtime class; a null object throws NullPointerException.
 */
package com.quavanor.mobile.widget.util;

public class ObjectUtils {

    public static Class<?> getClass(Object object) {
        return object.getClass();
    }
}
