/*
 * Rating values for a FAQ answer, 1 for good and -1 for bad.
 */
package com.elnora.ydh.agents.type;

public class AppraiseFaqQuestionPointType {
	public final static int GOOD = 1;

	public final static int BAD = -1;
}
