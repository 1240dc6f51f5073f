/*
 * Logs each timed event at debug level with end minus start. For example, start 1000 and end 1250
 * logs "250ms".
 */
package com.elnora.sdk.impl;

import com.elnora.sdk.Constants;
import com.elnora.sdk.ITimeFilter;

import org.slf4j.Logger;

public class DefaultTimeFilter implements ITimeFilter{
    protected static final Logger logger = Constants.logger;

    @Override
    public void onEventDuration(String event, long start, long end) {
        logger.debug("{} 用时 {}ms", event, end - start);
    }
}
