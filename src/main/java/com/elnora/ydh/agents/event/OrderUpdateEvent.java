/*
 * Event carrying an OrderDetailVo, built either empty or with the detail passed to setData when it
 * is constructed.
 */
package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.OrderDetailVo;

/**
 * 用户订单操作之后发送的事件，去其他界面方便刷新
 */
public class OrderUpdateEvent extends BaseEventWithData<OrderDetailVo> {

    public OrderUpdateEvent(){
        super();
    }
    public OrderUpdateEvent(OrderDetailVo orderDetailVo){
        super();
        this.setData(orderDetailVo);
    }
}
