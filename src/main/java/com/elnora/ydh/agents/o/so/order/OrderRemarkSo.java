/*
 * A JSON-bound record of one order remark with its operator, text and creation time. It has the
 * log entry's shape without an operation type.
 */
package com.elnora.ydh.agents.o.so.order;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

//订单备注
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderRemarkSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	/**
	 * Each field stays null when the JSON omits it.
	 */
	private String operator;
	private String content;
	private Date createTime;

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
