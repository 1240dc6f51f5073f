/*
 * Where a FAQ question is sent, 1 for the server and 2 for the enterprise.
 */
package com.elnora.ydh.agents.type;

public class FaqQuestionSendToType {
	/** 服务器 */
	public final static int SEND_TO_SERVER = 1;
	/** 企业 */
	public final static int SEND_TO_FIRM = 2;
}
