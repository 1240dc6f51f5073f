/*
 * Flag values marking an entry as default (1) or not default (0).
 */
package com.elnora.ydh.agents.type;

public class DefaultFlagType {
	public final static int IS_DEFAULT = 1;

	public final static int IS_NOT_DEFAULT = 0;
}
