/*
 * String keys naming entity kinds such as feedback, last order, collection, notice, message and
 * product.
 */
package com.elnora.ydh.agents.type;

public class EntityType {
	/** 后台反馈 */
	final public static String FEEDBACK = "feedback";
	/** 前台反馈 */
	final public static String FRONT_FEED_BACK = "front_feedback";

	/** 后台反馈 */
	final public static String BACK_FEEDBACK = "back_feedback";
	/** 最后订单 */
	final public static String LAST_ORDER = "lastOrder";
	/** 历史收藏 */
	final public static String COLLECTION = "collection";
	/** 通知消息 */
	static public String NOTICE = "notice";
	/** 订单消息 */
	static public String MESSAGE = "message";	
	/**
	 * Unlike the feedback, order and collection constants, NOTICE, MESSAGE, PRODUCT_PROMOTION and
	 * PRODUCT are not final, so any code can reassign them at runtime.
	 */
	static public String PRODUCT_PROMOTION = "productPromotion";
	static public String PRODUCT = "product";
}
