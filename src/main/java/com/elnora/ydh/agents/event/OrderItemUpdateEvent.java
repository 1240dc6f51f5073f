/*
 * Event carrying an Order, built either empty or with the order passed straight to setData.
 */
package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.so.order.Order;

/**
 * 用户订单操作之后发送的事件，去其他界面方便刷新
 */
public class OrderItemUpdateEvent extends BaseEventWithData<Order> {

	public OrderItemUpdateEvent() {
		super();
	}

	public OrderItemUpdateEvent(Order Order) {
		super();
		setData(Order);
	}
}
