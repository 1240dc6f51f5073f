/*
 * Distinct integer codes, one per request type, suited to the requestCode that HttpUtil methods
 * hand back to their listeners.
 */
package com.elnora.ydh.agents.http;

/**
 * 独立与网络层的请求code码
 */
public class ApiCode {

    public static final int PRINT_MODEL_CODE = 1 ;// 请求打印模板

    public static final int PRINT_ORDER_INFO = 2 ;// 请求打印信息

    public static final int PUSH_CREATE_IDENTIFY_CODE = 3;// 创建推送标识

    public static final int PUSH_LOGOUT = 4;// 退出推送

    public static final int JIA_XIN = 5;// 请求jiaxin用户

    public static final int APP_UPDATE = 6;// 版本更新
}
