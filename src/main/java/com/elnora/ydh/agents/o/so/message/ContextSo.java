/*
 * Body of an order message: title, order number, order type, description and a time stamp.
 */
package com.elnora.ydh.agents.o.so.message;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//订单消息的内容
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContextSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	private String title;
	private String orderNum;
	//1订货单，2退货单
	private Integer orderType;
	private String desc;
	//毫秒
	private long time;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * Boxed, so an absent key reads null, which matches neither 1 nor 2.
	 */
	public Integer getOrderType() {
		return orderType;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Primitive long, so a missing key reads 0, the epoch itself, rather than null.
	 */
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
