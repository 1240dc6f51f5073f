/*
 * Concrete order remark type with nothing added; OrderWithDetail casts the first remark to it.
 */
package com.elnora.ydh.agents.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderRemarkVo extends OrderRemarkVoWithItem {
	
	private static final long serialVersionUID = 1L;
	
}
