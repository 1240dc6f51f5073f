/*
 * Decides whether product photos are shown. The answer is false unless the cached user allows
 * product images; after that it follows the app's own setting, read from the memory cache and, on
 * a miss, from shared preferences.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.ydh.agents.o.vo.UserVo;

public class AppManagerWithPhotoMode extends AppManagerWithSystemConfig {

	protected AppManagerWithPhotoMode(Context context) {
		super(context);
	}

	public boolean isShowPhoto(){
		boolean ret = false ;
		
		//only when the user's settings allow product images
		UserVo userVoFromCache = getUserManager().getUserVoFromCache();
		if(userVoFromCache != null && userVoFromCache.isUseProductImage()){
			//app user can change is show ?
			//first from cache , then from sp
			Boolean isShowPhoto = getMemoryCache().get(getPhotoModeKey(), Boolean.class) ;
			if(isShowPhoto == null){
				isShowPhoto = getAppSpManager().isShowPhoto() ;
				// Caches the preference value so later calls skip the shared-preferences read.
				getMemoryCache().put(getPhotoModeKey(), isShowPhoto) ;
			}
			ret = isShowPhoto ;
		}
		
		return ret ;
	}

	@Override
	protected UserManager getUserManager() {
		return UserManager.getInstance(getContext()) ;
	}

	@Override
	protected MemoryCacheImpl getMemoryCache() {
		return MemoryCacheImpl.getInstance() ;
	}
	

	public void setShowPhoto(boolean isShowPhoto) {
		getAppSpManager().setShowPhoto(isShowPhoto);
		// Writing both stores keeps the memory cache from returning the old value after a change.
		getMemoryCache().put(getPhotoModeKey(), isShowPhoto) ;
	}

	/**get showPhoto key*/
	private String getPhotoModeKey(){
		return "show_photo" ;
	}
}
