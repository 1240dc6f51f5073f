package com.elnora.sdk.o.so.order;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//订单
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderSo extends BaseSo {
    private static final long serialVersionUID = 1L;

}
