/*
 * Wraps an ICache supplied by dependency injection in a lazily created singleton and forwards each
 * cache operation to it unchanged.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.cache.ICache;
import com.elnora.ydh.agents.core.module.Injector;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

public class CacheManager implements ICache {
	private static CacheManager _instance ;
	
	@Inject
	ICache cache ;
	
	Context context ;
	
	private CacheManager(Context context){
		this.context = context ;
		// Injection must fill the cache field here, before any forwarding method runs.
		Injector.inject(this) ;
	}
	
	public static CacheManager getInstance(Context context){
		if(_instance == null){
			// The singleton keeps the application context, so it holds on to no Activity. The
			// context passed to any later call is ignored.
			_instance = new CacheManager(context.getApplicationContext()) ;
		}
		return _instance ;
	}
	
	@Override
	public void put(String key, Serializable value) {
		cache.put(key, value);
	}
	
	@Override
	public boolean putAll(Map<String, Serializable> map) {
		return cache.putAll(map);
	}
	
	@Override
	public void put(String key, Serializable value, Date date, Long time) {
		cache.put(key, value, date, time);
	}

	@Override
	public <T extends Serializable> T get(String key, Class<T> clazz) {
		return cache.get(key, clazz);
	}

	@Override
	public void del(String key) {
		cache.del(key);
	}

}
