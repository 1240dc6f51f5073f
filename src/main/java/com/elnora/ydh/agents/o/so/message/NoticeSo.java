/*
 * Extends NoticePo with two bound fields: an integer send type and the NotificationUserSo the
 * notice concerns. Unknown JSON properties are ignored.
 */
package com.elnora.ydh.agents.o.so.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.so.notice.NotificationUserSo;
import com.elnora.ydh.agents.o.po.NoticePo;

@JsonIgnoreProperties(ignoreUnknown=true)
public class NoticeSo extends NoticePo  {
	 
	private static final long serialVersionUID = 1L;
	private Integer sendType ; 
	/**
	 * Package-private and starts null until set.
	 */
	NotificationUserSo notificationUser = null ;

	public Integer getSendType() {
		return sendType;
	}
	public void setSendType(Integer sendType) {
		this.sendType = sendType;
	}

	public NotificationUserSo getNotificationUser() {
		return notificationUser;
	}
	public void setNotificationUser(NotificationUserSo notificationUser) {
		this.notificationUser = notificationUser;
	}
}
