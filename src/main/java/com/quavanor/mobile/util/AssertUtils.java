/*
 * Argument checks that throw IllegalArgumentException, with a default or a given message, when the
 * value is null.
 */
package com.quavanor.mobile.util;

public class AssertUtils {

    public static void notNull(Object object) {
        notNull(object, "[Assertion failed] - this argument is required; it must not be null");
    }

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
