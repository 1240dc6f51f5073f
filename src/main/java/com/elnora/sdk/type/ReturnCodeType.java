/*
 * Int return codes for success, an illegal access token and a forced update.
 */
package com.elnora.sdk.type;

public class ReturnCodeType {
    public static final int ILLEGAL_ACCESS_TOKEN = 165;//非法的accesstoken
    public static final int SUCCESS = 200;
    public static final int FORCEUPDATE = 316;
}
