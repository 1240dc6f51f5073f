package com.elnora.sdk.o.so.order;

import com.elnora.sdk.o.BaseWithDataSo;

//订单内容响应实体类
public class OrderDataSo extends BaseWithDataSo<OrderSo> {

}
