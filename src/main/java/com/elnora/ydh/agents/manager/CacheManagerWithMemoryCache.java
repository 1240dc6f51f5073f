/*
 * Layers an in-memory cache over the file cache of CacheManagerWithCore. Writes and deletes go to
 * memory and then to the parent. Reads try memory first and fall back to the parent only on a
 * miss.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import java.io.Serializable;
import java.util.Date;

/**
 * 通过内存缓存
 */
public class CacheManagerWithMemoryCache extends CacheManagerWithCore {
	
	protected CacheManagerWithMemoryCache(Context context) {
		super(context);
	}

	@Override
	public void put(String key, Serializable value, Date createTime, Long expires) {
		// 内存缓存
		getMemoryCache().put(key, value, createTime, expires);

		// 文件缓存
		super.put(key, value, createTime, expires);
	}

	/**
	 * 从缓存中获取数据:先从内存缓存获取，如果找不到再从文件缓存获取
	 */
	@Override
	public <T extends Serializable> T get(String key, Class<T> className) {
		/**
		 * 先从内存缓存中找，如果找不到，再去文件缓存中找
		 */
		T t = null;

		// Any exception from either lookup is printed and swallowed, so a caller gets null for
		// both a miss and a failure.
		try {
			// 先从内存中找
			t = getMemoryCache().get(key, className);

			// 如果内存缓存中找不到则再从文件缓存中找
			if (t == null) {
				t = super.get(key, className);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return t;
	}

	@Override
	public void del(String key) {
		// 删除内存缓存中的数据
		getMemoryCache().del(key);

		// 删除持久化在文件中的数据
		super.del(key);
	}
}
