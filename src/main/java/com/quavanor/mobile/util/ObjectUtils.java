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
            return java.util.Arrays.deepEquals(new Object[]{o1}, new Object[]{o2});
        }
        return o1.equals(o2);
    }
}
