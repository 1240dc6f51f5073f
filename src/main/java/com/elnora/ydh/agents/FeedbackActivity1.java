package com.elnora.ydh.agents;

/**
 * 反馈意见
 */

public class FeedbackActivity1 extends FeedbackActivityWithMobile {
	
}
