/*
 * Response holder whose data is an OrderListSo, the list payload of Order entries.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderListDataSo extends BaseWithDataSo<OrderListSo> {
	
	private static final long serialVersionUID = 1L;

}
