/*
 * Builds Spring LinkedMultiValueMap instances. fromMap copies a plain map entry by entry through
 * add. add keeps Resource and byte[] values as they are and stores every other value as its
 * String.valueOf form. An entry whose key or value is null is skipped.
 */
package com.elnora.sdk.util;

import java.util.Map;
import java.util.Set;

import org.springframework.core.io.Resource;
import org.springframework.util.CollectionUtils;
import org.springframework.util.LinkedMultiValueMap;

public class LinkedMultiValueMapUtils {

	/**
	 * A null map is replaced by a new one, so callers must keep the returned map rather than rely
	 * on the argument.
	 */
	public static <K> LinkedMultiValueMap<K, Object> add(LinkedMultiValueMap<K, Object> dataMap, K k, Object v) {
		if (dataMap == null) {
			dataMap = new LinkedMultiValueMap<K, Object>();
		}
		if (k == null || v == null) {
			return dataMap;
		}
		if (v instanceof Resource) {
			dataMap.add(k, (Resource) v);
		} else if (v instanceof byte[]) {
			dataMap.add(k, (byte[]) v);
		} else {
			dataMap.add(k, String.valueOf(v));
		}
		return dataMap;
	}

	public static <K> LinkedMultiValueMap<K, Object> fromMap(Map<K, Object> data) {
		LinkedMultiValueMap<K, Object> dataMap = new LinkedMultiValueMap<K, Object>();
		if (CollectionUtils.isEmpty(data)) {
			return dataMap;
		}
		Set<Map.Entry<K, Object>> entries = data.entrySet();
		for (Map.Entry<K, Object> entry : entries) {
			dataMap = add(dataMap, entry.getKey(), entry.getValue());
		}
		return dataMap;
	}

}
