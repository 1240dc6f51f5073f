/*
 * Integer flags marking a message as unread (0) or read (1).
 */
package com.elnora.ydh.agents.type;

public class ReadType {
	/**
	 * 消息未读
	 */
	public static final int IS_NOT_READ = 0;

	/**
	 * 消息已读
	 */
	public static final int IS_READ = 1;

}
