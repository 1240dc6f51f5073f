/*
 * Null-tolerant object helpers: equality that compares arrays by content, a fallback that builds a
 * default instance through a no-argument constructor, and picking the first non-null entry of an
 * array.
 */
package com.quavanor.mobile.util;

public class ObjectUtils {

    /**
     * 两者都为null也算相等；数组按元素比较
     */
    public static boolean nullSafeEquals(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        }
        if (o1 == null || o2 == null) {
            return false;
        }
        if (o1.getClass().isArray() && o2.getClass().isArray()) {
            // Wrapping each array in a one-element Object array lets deepEquals compare primitive
            // and nested arrays by content, so new int[]{1, 2} equals another new int[]{1, 2}.
            return java.util.Arrays.deepEquals(new Object[]{o1}, new Object[]{o2});
        }
        return o1.equals(o2);
    }

    /**
     * object为null时用clazz的无参构造方法新建一个
     */
    public static <T> T getNotNull(T object, Class<T> clazz) {
        if (object != null) {
            return object;
        }
        try {
            // Any reflection failure, such as a missing or inaccessible no-argument constructor or
            // an abstract class, becomes an IllegalArgumentException that carries the cause.
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot instantiate " + clazz.getName(), e);
        }
    }

    /**
     * 按数组顺序取第一个不为null的对象，都为null时为null
     */
    public static <T> T getObjectByPriority(T[] objects) {
        if (objects != null) {
            for (T t : objects) {
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
