/*
 * Response wrapper whose data is a list of OrderDetail entries. Subclassing with concrete type
 * arguments lets Jackson resolve the element type.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.so.order.OrderDetail;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CopyOrderDataSo extends BaseWithDataSo<ArrayList<OrderDetail>> {

	private static final long serialVersionUID = 1L;

}
