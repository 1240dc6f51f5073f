/*
 * Treats a null object array and a zero-length one alike as empty.
 */
package com.quavanor.mobile.util;

public class ArrayUtils {
	
	
	public static boolean isEmpty(Object[] array) {
		return (array == null || array.length == 0);
	}
	
}
