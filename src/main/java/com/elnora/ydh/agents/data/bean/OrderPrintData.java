package com.elnora.ydh.agents.data.bean;

import com.elnora.ydh.agents.data.bean.base.MResponse;

/**
 * 订单打印数据的返回
 */
public class OrderPrintData extends MResponse<OrderPrintVo> {
}
