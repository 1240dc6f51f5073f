/*
 * Names the next processing step of an order as a numeric code and its display text.
 */
package com.elnora.ydh.agents.o.so.order;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//订单的下一步处理
@JsonIgnoreProperties(ignoreUnknown = true)
public class OneProcessSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive int, so an absent key reads 0.
	 */
	private int current;
	private String currentName;

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public String getCurrentName() {
		return currentName;
	}

	public void setCurrentName(String currentName) {
		this.currentName = currentName;
	}
}
