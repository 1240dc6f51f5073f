/*
 * An order message record: its id, a read flag and the nested ContextSo holding the message body.
 */
package com.elnora.ydh.agents.o.so.message;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//订单消息
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	private Long id;
	//1已读
	private Integer isRead;
	private ContextSo context;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Boxed, so an absent key reads null; only 1 marks the message as read.
	 */
	public Integer getIsRead() {
		return isRead;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

	public ContextSo getContext() {
		return context;
	}

	public void setContext(ContextSo context) {
		this.context = context;
	}
}
