/*
 * Shared SDK constants: a logger named for the SDK, client id, secret and scope strings, and a
 * grant type value.
 */
package com.elnora.sdk;

import com.elnora.log.LoggerFactory;

import org.slf4j.Logger;

public class Constants {

    /**
     * Created when the class first loads, so any use of Constants also creates this logger.
     */
    public static final Logger logger = LoggerFactory.getLogger("YDH-SDK");

    public static final String CLIENT_ID = "ydh-android";
    public static final String CLIENT_SECRET = "ydh-android-secret";
    public static final String SCOPE = "read write";

    /**
     * 企业用户切换为其客户身份的授权方式
     */
    public static final String GRANT_TYPE_SWITCH_USER = "switch_user";
}
