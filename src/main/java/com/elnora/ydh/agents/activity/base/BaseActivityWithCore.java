/*
 * Base activity layer that exposes the application as an AppContext and routes error and debug
 * output to one static logger tagged "YDH-VIEW". The single-argument debug puts the activity's
 * simple class name in front of every message.
 */
package com.elnora.ydh.agents.activity.base;

import com.elnora.core.activity.BaseABSActivity;
import com.elnora.log.LoggerFactory;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.core.IContext;
import com.elnora.ydh.agents.util.ObjectUtils;

import org.slf4j.Logger;

public class BaseActivityWithCore extends BaseABSActivity implements IContext {
    public static Logger logger = LoggerFactory.getLogger("YDH-VIEW");

    @Override
    public AppContext getAppContext() {
        return (AppContext) getApplicationContext();
    }

    protected void error(Throwable e) {
        logger.error("发生异常", e);
    }

    @Override
    protected void debug(String msg) {
        // The message is joined into the format string, and only the first "{}" gets the class
        // name; a call from a subclass named OrderActivity with "onSelectedSave" logs
        // "OrderActivity onSelectedSave".
        debug("{} " + msg, ObjectUtils.getClassSimpleName(this));
    }

    protected void debug(String str, Object... arguments) {
        logger.debug(str, arguments);
    }
}
