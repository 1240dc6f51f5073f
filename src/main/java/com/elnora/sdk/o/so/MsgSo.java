/*
 * Non-generic concrete type for binding replies; it adds no fields beyond its parent.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseWithMsgSo;

//只有code和message的响应
public class MsgSo extends BaseWithMsgSo {
    private static final long serialVersionUID = 1L;
}
