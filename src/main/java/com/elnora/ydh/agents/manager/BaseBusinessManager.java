/*
 * Adds EventBus posting and debug logging to the business managers, all through one static logger
 * named YDH-SERVICE.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.log.LoggerFactory;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;

public class BaseBusinessManager extends BaseBusinessManagerWithCacheUser {

    static Logger logger = LoggerFactory.getLogger("YDH-SERVICE") ;

	public BaseBusinessManager(Context context) {
		super(context);
	}

    protected void postEvent(Object event){
        debug("发布事件 {}", event.getClass().getSimpleName());
        EventBus.getDefault().post(event);
    }


    @Override
    protected void debug(String msg){
        // The runtime class name fills the leading placeholder. For example, debug("sync") on an
        // AppManagerWithCore logs "AppManagerWithCore sync".
        debug("{} " + msg,
                getClass().getSimpleName());
    }

    protected void debug(String msg, Object... args){
        logger.debug(msg , args);
    }


}
