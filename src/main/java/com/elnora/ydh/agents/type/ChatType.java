package com.elnora.ydh.agents.type;

public enum ChatType {
	/**
	 * Constant order fixes ordinal(): NORMAL is 0, SENDING is 1 and FAIL is 2.
	 */
	NORMAL, SENDING, /** 发送失败状态 */
	FAIL; // 正常、发送中 、失败
}
