/*
 * Holds the access token type code for agents, which is 2.
 */
package com.elnora.ydh.agents.type;

public class AccessTokenType {
	/** corp是商家 agent是代理商 */
	public final static int AGENT = 2;
}
