/*
 * Caches the current User in the shared memory cache under a fixed key, loading it from the
 * database through the parent on a miss. Changing or clearing the current username deletes that
 * entry, so the next getCurrentUser reads the database again for the new name.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.ydh.agents.o.po.User;

public class BaseBusinessManagerWithCacheUser extends BaseBusinessManagerWithCore {

	public BaseBusinessManagerWithCacheUser(Context context) {
		super(context);
	}
	
	protected CacheManager getCacheManager(){
		return CacheManager.getInstance(getContext()) ;
	}
	
	protected MemoryCacheImpl getMemoryCache(){
		return MemoryCacheImpl.getInstance() ;
	}
	
	
	@Override
	public User getCurrentUser() {
		User user = getMemoryCache().get(getCurrentUserKey(), User.class) ;
		
		// A null result is never cached, so while no user is logged in each call repeats the
		// database lookup.
		if(user == null){
			user = super.getCurrentUser() ;
			
			if(user != null){
				getMemoryCache().put(getCurrentUserKey(), user) ;
			}
		}
		 
		return user ;
	}
	
	private String getCurrentUserKey(){
		return "CurrentUser" ;
	}
	
	@Override
	protected void setCurrentUsername(String username) {
		super.setCurrentUsername(username);
		
		getMemoryCache().del(getCurrentUserKey()) ;
	}
	
	@Override
	public void clearCurrentUser() {
		super.clearCurrentUser();
		
		getMemoryCache().del(getCurrentUserKey()) ;
	}

	
	
	
	
	
	
	
	
	
	
	
	
	
	

	
	protected Long getCurrentUserId(){
		getCurrentUsername() ;
		
		getDao(User.class, Integer.class);

		getCurrentUser(); 

		// The id comes from UserManager's cached UserVo, so this throws NullPointerException when
		// no UserVo is cached.
		return getUserManager().getUserVoFromCache().getId() ;
	}




    protected UserManager getUserManager(){
        return UserManager.getInstance(getContext()) ;
    }


	protected String getCacheKeyByKey(String key){
		int mode= getAppSpManager().getMode();
		String username = getAppSpManager().getUsername();
		// For example, mode 1, username bob and key Order give 1_bob_Order. Mode and username are
		// read on each call, so keys follow account or mode changes.
		return mode + "_" + username + "_" + key;
	}
	
	protected String getCacheKeyByClass(Class clazz){
		return getCacheKeyByKey(clazz.getSimpleName()) ;
	}
	
	
	
	

}
