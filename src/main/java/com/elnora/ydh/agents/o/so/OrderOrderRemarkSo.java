/*
 * Buyer remark result built on BaseWithMsgSo, adding no fields of its own.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithMsgSo;

/**
 * @describe: 买家备注
 */
public class OrderOrderRemarkSo extends BaseWithMsgSo {
    private static final long serialVersionUID = 1L;
}
