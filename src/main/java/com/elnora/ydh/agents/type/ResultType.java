/*
 * Integer status codes returned by server fetch and sync operations.
 */
package com.elnora.ydh.agents.type;

public class ResultType {
    /**
     * 从服务器获取失败
     */
    public static final int FAILED = 0;

    /**
     * 从服务器获取成功
     */
    public static final int SUCCESS = 1;
    /**
     * 成功，但无数据需要同步
     */
    public static final int SUCCESS_FOR_NO_DATA_SYNC = 2;
    public static final int FAILED_FOR_COUNT = -1;

}
