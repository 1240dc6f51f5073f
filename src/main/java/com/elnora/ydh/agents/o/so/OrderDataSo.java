/*
 * Response holder whose data is a single Order; Jackson skips unknown JSON fields when reading it.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.so.order.Order;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDataSo extends BaseWithDataSo<Order> {
	
	private static final long serialVersionUID = 1L;

}
