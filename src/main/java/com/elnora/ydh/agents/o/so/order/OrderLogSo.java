/*
 * A plain JSON-bound record of one order log entry, giving its operation type, the operator, the
 * text and the time it was created. Unknown JSON fields are dropped during deserialization rather
 * than failing it.
 */
package com.elnora.ydh.agents.o.so.order;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

//订单日志
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderLogSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	//操作类型，数字
	private String operationType;
	private String operator;
	private String content;
	private Date createTime;

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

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
