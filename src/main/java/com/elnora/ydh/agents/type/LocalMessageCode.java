/*
 * Local message codes for a missing username (1) and a missing password (2).
 */
package com.elnora.ydh.agents.type;

public class LocalMessageCode {
	
	public final static int USERNAME_NOT_NULL = 1;
	
	public final static int PASSWORD_NOT_NULL = 2;
}
