/*
 * Null-tolerant collection helpers: membership tests, emptiness checks, array-to-list and
 * array-to-map conversion, and int array copies that drop one index or every occurrence of a
 * value. A null input counts as empty or as no match everywhere except the two copy methods, which
 * need a non-null array.
 */
package com.quavanor.mobile.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Util for Collection
 */
public class CollectionUtils {

	public static boolean contains(Iterator<?> iterator, Object element) {
		if (iterator != null) {
			do {
				if (!iterator.hasNext()) {
					return false;
				}
				// Elements are consumed up to and including the match, so the caller's iterator is
				// left advanced past it.
				Object candidate = iterator.next();
				if (ObjectUtils.nullSafeEquals(candidate, element)) {
					return true;
				}
			} while (true);
		}

		return false;
	}

	public static boolean contains(int[] valueArray, int value) {

		if (valueArray != null) {
			for (int each : valueArray) {
				if (each == value) {
					return true;
				}
			}
		}

		return false;
	}

	public static boolean containsInstance(Collection<?> collection, Object element) {
		if (collection != null) {
			for (Object candidate : collection) {
				// Compares by identity, not equals, so an equal but distinct object does not
				// count.
				if (candidate == element) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isEmpty(Collection<?> collection) {
		return (collection == null || collection.isEmpty());
	}

	public static <T> boolean isEmpty(T[] ts) {
		return (ts == null || ts.length == 0);
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return (map == null || map.isEmpty());
	}

	public static <T> ArrayList<T> toArrayList(T[] objs) {
		ArrayList<T> objList = new ArrayList<T>();
		if (objs != null) {
			objList.addAll(Arrays.asList(objs));
		}
		return objList;
	}

	public static <K, V> HashMap<K, V> toMap(K[] keys, V[] values) {
		HashMap<K, V> map = new HashMap<K, V>();
		if (!ArrayUtils.isEmpty(keys) && !ArrayUtils.isEmpty(values)) {
			int lengthKeys = keys.length;
			int lengthValues = values.length;
			// Pairs stop at the shorter array, so keys {a,b,c} with values {1,2} give {a=1, b=2};
			// a repeated key keeps its last value.
			for (int i = 0; i < lengthKeys && i < lengthValues; i++) {
				map.put(keys[i], values[i]);
			}
		}
		return map;
	}

	public static int[] copyIntArray(int[] src, int indexExclude) {
		int srcLength = src.length;
		// indexExclude must be a valid index, or all srcLength values are written into srcLength-1
		// slots and the copy throws; an empty src fails at this allocation. Example: {5,6,7}
		// excluding index 1 gives {5,7}.
		int[] dest = new int[srcLength - 1];
		int j = 0;
		for (int i = 0; i < srcLength; i++) {
			if (i != indexExclude) {
				dest[j] = src[i];
				j++;
			}
		}
		return dest;
	}

	public static int[] copyIntArrayExcludeValue(int[] src, int valueExclude) {
		int srcLength = src.length;
		int[] dest = new int[srcLength];
		int j = 0;
		for (int i = 0; i < srcLength; i++) {
			if (src[i] != valueExclude) {
				dest[j] = src[i];
				j++;
			}
		}
		// Trims the buffer to the kept count j, so {1,2,1,3} excluding 1 gives {2,3}.
		return Arrays.copyOf(dest, j);
	}
}
