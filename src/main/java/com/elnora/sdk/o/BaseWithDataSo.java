/*
 * Adds a typed data payload to the code and message reply; without the full generic type, Jackson
 * fills T with plain maps.
 */
package com.elnora.sdk.o;

/**
 * 带数据的响应：{"code":200,"message":"...","data":...}
 */
public class BaseWithDataSo<T> extends BaseWithMsgSo {
    private static final long serialVersionUID = 1L;

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
