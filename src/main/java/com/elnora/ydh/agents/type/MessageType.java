/*
 * Message type codes 1 to 6, each with a predicate that compares a boxed type with its code
 * through NumberUtils.isAssignNum. These ints are separate from the ActionType broadcast strings
 * with similar names.
 */
package com.elnora.ydh.agents.type;

import com.quavanor.mobile.util.NumberUtils;

public class MessageType {
	/** 订单消息 */
	public final static int ORDER_MESSAGE = 1;
	/** 通知 */
	public final static int NOTICE = 2;
	/** 系统通知 */
	public final static int SYSTEM_NOTICE = 3;
	/** 反馈回复 */
	public final static int FEEDBACK_REPLY = 4;
	/** 经销商之间的反馈回复 */
	public final static int CORP_FEEDBACK_REPLY = 5;
	/** retailer反馈回复 */
	public final static int RETAILER_FEEDBACK_REPLY = 6;

	public static boolean isMessageRetailerFeedback(Integer messageType) {
		return NumberUtils.isAssignNum(messageType, RETAILER_FEEDBACK_REPLY);
	}

	public static boolean isMessageNotice(Integer messageType) {
		return NumberUtils.isAssignNum(messageType, NOTICE);
	}

	public static boolean isMessageOrderMessage(Integer messageType) {
		return NumberUtils.isAssignNum(messageType, ORDER_MESSAGE);
	}

	public static boolean isMessageSystemNotice(Integer messageType) {
		return NumberUtils.isAssignNum(messageType, SYSTEM_NOTICE);
	}

	public static boolean isMessageFeedbackReply(Integer messageType) {
		return NumberUtils.isAssignNum(messageType, FEEDBACK_REPLY);
	}

	/**
	 * Corp and retailer feedback replies (5 and 6) are not matched by isMessageFeedbackReply,
	 * which checks only 4. To catch every kind of reply, test all three predicates.
	 */
	public static boolean isMessageCorpFeedbackReply(Integer messageType) {
		return NumberUtils.isAssignNum(messageType, CORP_FEEDBACK_REPLY);
	}

}
