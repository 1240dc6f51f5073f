/*
 * Keeps the server's system configuration in the cache under a key tied to the current username.
 * The config is fetched on request, or only when no local copy exists. getSystemConfigFromLocal
 * returns null until a sync has stored something under the current key. getShareToFriendsUrl falls
 * back to a bundled string resource when no usable URL is cached.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.SystemConfigDataSo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

import org.springframework.util.StringUtils;

public class AppManagerWithSystemConfig extends AppManagerWithCore {

	public AppManagerWithSystemConfig(Context context) {
		super(context);
	}
	
	
	
	/**get system config*/
	@SuppressWarnings("unused")
	private SystemConfigVo getSystemConfigSync(){
		SystemConfigVo systemConfig = null ;
		
		
		try {
			syncSystemConfigIfNotExist();
			systemConfig = getSystemConfigFromLocal();
		}catch (Exception e) {
			e.printStackTrace();
			// An exception that escapes the sync or the read gives an empty config object here
			// instead of null.
			systemConfig = new SystemConfigVo() ;
		}
		
		
		return systemConfig  ;
	}
	
	public void syncSystemConfigIfNotExist(){
		SystemConfigVo systemConfig = getSystemConfigFromLocal();
		if(systemConfig == null){
			syncSystemConfig() ;
		}
	}
	
	
	public void syncSystemConfig(){
		try {
			debug("syncSystemConfig") ;
			// A failing fetch or checkResult throws before put runs. The catch then leaves
			// whatever is cached under this key unchanged.
			getCacheManager().put(getSystemConfigKey(), getSystemConfigFromRemote());
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected String getSystemConfigKey(){
		String username = getCurrentUsername();
		String key = null ;
		// With no username, every caller shares one key. A username such as alice gives
		// alice_SystemConfigVo.
		if(!StringUtils.hasText(username)){
			key = "SystemConfigVo" ;		
		}else{
			key = username + "_SystemConfigVo" ; 
		}
		
		return key ;
	}
	
	public SystemConfigVo getSystemConfigFromRemote(){
		SystemConfigDataSo systemConfigData = getServerManager().getSystemConfig(getAccessToken()) ;
		checkResult(systemConfigData);
		return systemConfigData.getData() ;
	}
	public SystemConfigVo getSystemConfigFromLocal() {
		return getCacheManager().get(getSystemConfigKey(), SystemConfigVo.class);
	}
	
	
	
	
	






    //share start

    public String getShareToFriendsUrl(){
        SystemConfigVo systemConfigVo = getSystemConfigFromLocal();

        String url = null ;

        if(systemConfigVo != null){
            url = systemConfigVo.getCommonAppJumpUrl() ;
            // A null, empty or blank URL in the config counts as absent, so the resource string is
            // used.
            if(StringUtils.hasText(url)){
                return url;
            }
        }

        url = getContext().getString(R.string.text_share_to_friends_url) ;

        return url ;
    }


    //share end




}
