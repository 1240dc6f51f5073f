/*
 * Declares an empty subclass of Order that adds only a serial version id.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.order.Order;

public class OrderItemVo extends Order {
	private static final long serialVersionUID = 1L;
}
