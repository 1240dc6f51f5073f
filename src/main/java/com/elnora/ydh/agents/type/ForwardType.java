package com.elnora.ydh.agents.type;

/**
 * 转向订货单
 */
public class ForwardType {
	/** 上次订单 */
	public final static String LAST_ORDER = "lastOrder";
	/** 历史收藏 */
	public final static String COLLECTION = "collection";
}
