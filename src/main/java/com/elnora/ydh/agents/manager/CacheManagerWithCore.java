/*
 * Exposes a database-backed disk cache through the business manager hierarchy. get, put and del
 * are forwarded to the DBCacheImpl singleton, which is fetched on each call.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.cache.ICache;
import com.elnora.cache.impl.DBCacheImpl;

import java.io.Serializable;
import java.util.Date;

public class CacheManagerWithCore extends BaseBusinessManager {

	protected CacheManagerWithCore(Context context) {
		super(context);
	}
	
	public ICache getDiskCache() {
		return DBCacheImpl.getInstance() ; 
	}

	public <T extends Serializable> T get(String key, Class<T> clazz) {
		return getDiskCache().get(key, clazz) ; 
	}
	

	public void put(String key, Serializable value) {
		// The two-argument put passes null for both the date and the time to the disk cache.
		put(key, value, null, null) ; 
	}

	public void put(String key, Serializable value, Date date, Long time) {
		getDiskCache().put(key, value, date, time); 
	}
	

	public void del(String key) {
		getDiskCache().del(key) ; 
	}
}
