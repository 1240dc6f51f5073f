/*
 * List payload of Order built on BaseWithListSo; OrderListDataSo carries it as its data.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.so.order.Order;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderListSo extends BaseWithListSo<Order> {

	private static final long serialVersionUID = 1L;
}
