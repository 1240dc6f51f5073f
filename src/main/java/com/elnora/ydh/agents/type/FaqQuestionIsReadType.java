/*
 * Read flag for FAQ questions, 1 for read and 0 for unread.
 */
package com.elnora.ydh.agents.type;

public class FaqQuestionIsReadType {
	public final static int IS_READ = 1;
	public final static int IS_NOT_READ = 0;
}
