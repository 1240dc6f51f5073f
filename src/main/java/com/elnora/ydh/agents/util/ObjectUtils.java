/*
 * Class helpers that assert the object is non-null before reading its class or simple name.
 */
package com.elnora.ydh.agents.util;

import com.quavanor.mobile.util.AssertUtils;

public class ObjectUtils {
	public static Class getClass(Object object) {
		AssertUtils.notNull(object);
		return object.getClass();
	}

	public static String getClassSimpleName(Object object) {
		return getClass(object).getSimpleName();
	}
}
