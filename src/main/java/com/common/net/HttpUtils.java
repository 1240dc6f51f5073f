/*
 * Creates a fresh DefaultHttpClient backed by a pooling connection manager, so one client can
 * serve several threads.
 */
package com.common.net;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;

public class HttpUtils {

    /**
     * 新的HttpClient；连接超时和读超时由RestHelper设置
     */
    public static HttpClient getNewHttpClient() {
        return new DefaultHttpClient(new PoolingClientConnectionManager());
    }
}
