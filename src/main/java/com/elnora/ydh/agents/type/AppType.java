/*
 * String identifiers for the web client and for the agent app.
 */
package com.elnora.ydh.agents.type;

public class AppType {

	/** 微信 */
	public final static String YDH_WEB = "ydh-web";
	/** APP */
	public final static String YDH_AGENT = "ydh-agent";
}
