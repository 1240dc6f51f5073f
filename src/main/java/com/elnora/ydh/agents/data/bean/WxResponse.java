/*
 * Read-only result fields with getters and no setters; the ints default to 0 and the strings to
 * null when unset.
 */
package com.elnora.ydh.agents.data.bean;

/**
 * 微信返回的结果
 */
public class WxResponse {
    private int type;
    private String extMsg;
    private int errCode;
    private String errStr;

    public int getType() {
        return type;
    }

    public String getExtMsg() {
        return extMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrStr() {
        return errStr;
    }
}
