/*
 * Custom payload of a push message: message id, message type, target user type, the id of the
 * object concerned and a nested extra block.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//推送消息的自定义内容
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushCustomContentSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	//消息id
	private long id;
	//见MessageType
	private Integer messageType;
	//1企业，2代理商
	private Integer userType;
	/**
	 * objectId is a String, so ids of any format pass through without parsing.
	 */
	private String objectId;
	private PushExtra extra;

	/**
	 * Primitive long, so a payload without an id yields 0, while messageType and userType are
	 * boxed and read null when missing.
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Integer getMessageType() {
		return messageType;
	}

	public void setMessageType(Integer messageType) {
		this.messageType = messageType;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public PushExtra getExtra() {
		return extra;
	}

	public void setExtra(PushExtra extra) {
		this.extra = extra;
	}
}
