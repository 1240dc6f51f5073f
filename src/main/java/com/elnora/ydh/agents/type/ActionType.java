/*
 * String constants used as broadcast action names. Many Javadocs here pair a constant with the
 * IrBaseHomeActivity or IrBaseActivity callback that handles that broadcast. Two value styles are
 * mixed. Some values repeat the constant name, such as LOGOUT. Others repeat the callback name,
 * for example NOTICE_SYNC_FINISHED is "onNoticeSyncFinished". A receiver tells actions apart only
 * by the exact string, so values must stay unique. Any sender or receiver that uses a literal
 * instead of the constant breaks when a value changes.
 */
package com.elnora.ydh.agents.type;

public class ActionType {
	/** 新订单 */
	public final static String ORDER_ADDED = "ORDER_ADDED";

	/**
	 * ENTER_MAIN, LOGOUT, EXIT_APP and ILLEGAL_ACCESS_TOKEN have no callback noted here. Their
	 * values equal their names, so only a search for the constant or the literal string finds
	 * their senders and receivers.
	 */
	public final static String ENTER_MAIN = "ENTER_MAIN";

	public final static String LOGOUT = "LOGOUT";

	public final static String EXIT_APP = "EXIT_APP";

	public final static String ILLEGAL_ACCESS_TOKEN = "ILLEGAL_ACCESS_TOKEN";

	/** 新产品类型 */
	public final static String PRODUCTTYPE_SELECTED = "PRODUCTTYPE_SELECTED";

	/**
	 * 功能：对应{@link IrBaseHomeActivity#onAccountInfoUpdated()}方法的广播<br>
	 * <br>
	 */
	public final static String ACCOUNTINFO_UPDATED = "ACCOUNTINFO_UPDATED";

	/**
	 * 功能：对应{@link IrBaseHomeActivity#onLogisticsBillUpdated()}方法的广播<br>
	 * <br>
	 */
	public final static String LOGISTICSBILL_UPDATED = "LOGISTICSBILL_UPDATED";
	
	/**
	 * 功能：对应{@link IrBaseHomeActivity#onPaymentDetailVoAdded()}方法的广播<br>
	 * <br>
	 */
	public final static String PAYMENTDETAILVO_ADD = "PAYMENTDETAILVO_ADD";
	
	/**
	 * 功能：对应{@link IrBaseHomeActivity#onOrderUpdated()}方法的广播<br>
	 * <br>
	 */
	public final static String ORDER_UPDATED = "ORDER_UPDATED";
	
	/**
	 * 功能：对应{@link IrBaseHomeActivity#onOrderCountUpdated()}方法的广播<br>
	 * <br>
	 */
	public final static String ORDERCOUNT_UPDATED = "ORDERCOUNT_UPDATED";

	/**
	 * 功能：对应{@link IrBaseHomeActivity#onRetailerOrderBoardSettingUpdated()}方法的广播<br>
	 * <br>
	 */
	public final static String RETAILERORDERBOARDSETTING_UPDATED = "RETAILERORDERBOARDSETTING_UPDATED";
	
	/**
	 * 功能：对应{@link IrBaseHomeActivity#onGoodsSellBoardSettingUpdated()}方法的广播<br>
	 * <br>
	 */
	public final static String GOODSSELLBOARDSETTING_UPDATED = "GOODSSELLBOARDSETTING_UPDATED";
	
	/**
	 * 功能：对应{@link IrBaseHomeActivity#onAreaSellBoardSettingUpdated()}方法的广播<br>
	 * <br>
	 */
	public final static String AREASELLBOARDSETTING_UPDATED = "AREASELLBOARDSETTING_UPDATED";
	
	/**
	 * 功能：对应{@link IrBaseHomeActivity#onShoppingCartUpdated()}方法的广播<br>
	 * <br>
	 */
	public final static String SHOPPING_CART_UPDATED = "SHOPPING_CART_UPDATED";

	/**
	 * 功能：对应{@link IrBaseHomeActivity#onLockPasswordUpdated()}方法的广播<br>
	 * <br>
	 */
	public final static String LOCKPASSWORD_UPDATED = "LOCKPASSWORD_UPDATED";

	/**
	 * 功能：对应{@link IrBaseActivity#onPhotoModeUpdated()}方法的广播<br>
	 * <br>
	 */
	public final static String PHOTO_MODE_UPDATED = "PHOTO_MODE_UPDATED";

	/**
	 * 功能：对应{@link IrBaseHomeActivity#onCommodityCollectionDeleteForCount()}方法的广播<br>
	 * <br>
	 */
	public final static String COMMODITY_COLLECTION_DELETE_FOR_COUNT = "onCommodityCollectionDeleteForCount";

	/**
	 * 功能：对应{@link IrBaseHomeActivity#onCollectionCountUpdated()}方法的广播<br>
	 * <br>
	 */
	public final static String COLLECTION_COUNT_UPDATED = "onCollectionCountUpdated";

	/**
	 * 功能：对应{@link IrBaseHomeActivity#onFaqQuestionCreated()}方法的广播<br>
	 * <br>
	 */
	public final static String FAQ_QUESTION_CREATED = "onFaqQuestionCreated";

	/**
	 * 功能：对应{@link IrBaseHomeActivity#onFaqQuestionUpdated()}方法的广播<br>
	 * <br>
	 */
	public final static String FAQ_QUESTION_UPDATED = "onFaqQuestionUpdated";

	/**
	 * <br>
	 * 功能：对应{@link IrBaseHomeActivity#onNoticeSyncFinished()}方法广播<br>
	 * <br>
	 */
	public final static String NOTICE_SYNC_FINISHED = "onNoticeSyncFinished";

	/**
	 * <br>
	 * 功能：对应{@link IrBaseHomeActivity#onSystemNoticeSyncFinished()}方法广播<br>
	 * <br>
	 */
	public final static String SYSTEM_NOTICE_SYNC_FINISHED = "onSystemNoticeSyncFinished";

	/**
	 * <br>
	 * 功能：对应{@link IrBaseHomeActivity#onSystemNoticeReaded()}方法广播<br>
	 * <br>
	 */
	public final static String SYSTEM_NOTICE_READED = "onSystemNoticeReaded";

	/**
	 * 收藏产品
	 */
	public final static String COMMODITY_COLLECTION_ADD = "COMMODITY_COLLECTION_ADD";

	/**
	 * 取消收藏产品
	 */
	public final static String COMMODITY_COLLECTION_DELETE = "COMMODITY_COLLECTION_DELETE";

	public final static String CLICK_RETAILER_FEEDBACK_REPLY_NOTIFICATION = "CLICK_RETAILER_FEEDBACK_REPLY_NOTIFICATION";

	/**
	 * Its value differs from CLICK_RETAILER_FEEDBACK_REPLY_NOTIFICATION and
	 * CLICK_FEEDBACK_REPLY_NOTIFICATION, so a receiver filtering on one of these click actions
	 * does not get the others.
	 */
	public final static String CLICK_CROP_2_AGENT_FEEDBACK_REPLY_NOTIFICATION = "CLICK_CROP_2_AGENT_FEEDBACK_REPLY_NOTIFICATION";

	public final static String CROP_FEEDBACK_REPLY = "CROP_FEEDBACK_REPLY";
	
	public final static String RETAILER_FEEDBACK_REPLY = "RETAILER_FEEDBACK_REPLY";


	/**
	 * 通过通知栏点击广播跳转至反馈信息页（APP接受）
	 * */
	public final static String SHOW_APP_FEEDBACK_DETAIL = "SHOW_APP_FEEDBACK_DETAIL";
	
	/**
	 * 通过通知栏点击广播跳转至反馈信息页（APP接受）
	 * */
	public final static String SHOW_APP_RETAILER_FEEDBACK_DETAIL = "SHOW_APP_RETAILER_FEEDBACK_DETAIL";
	
	/**
	 * 从通知页点击广播跳转至反馈列表（APP接受）
	 * */
	public final static String SHOW_AGENT_FEEDBACK_DETAIL = "SHOW_AGENT_FEEDBACK_DETAIL";

	/**
	 * Generic feedback-reply click action, kept as a separate string from the retailer and corp
	 * click actions declared above.
	 */
	public final static String CLICK_FEEDBACK_REPLY_NOTIFICATION = "CLICK_FEEDBACK_REPLY_NOTIFICATION";

	/**
	 * SHOW_APP_SYSTEM_NOTICE_DETAIL and CLICK_SYSTEM_NOTICE_NOTIFICATION form a show/click pair
	 * for system notices, in the same shape as the SHOW_APP_* and CLICK_* feedback actions.
	 */
	public final static String SHOW_APP_SYSTEM_NOTICE_DETAIL = "SHOW_APP_SYSTEM_NOTICE_DETAIL";
	
	public final static String CLICK_SYSTEM_NOTICE_NOTIFICATION = "CLICK_SYSTEM_NOTICE_NOTIFICATION";

	/**
	 * This is a broadcast string, while MessageType.FEEDBACK_REPLY is the int 4. They share a name
	 * only and cannot be compared with each other.
	 */
	public final static String FEEDBACK_REPLY = "FEEDBACK_REPLY";

	/** 订单消息 */
	public final static String ORDER_MESSAGE = "ORDER_MESSAGE";

	/** 点击消息 ，消息未读 */
	public final static String CLICK_NOTICE_NOTIFICATION = "CLICK_NOTICE_NOTIFICATION";
	
	/** 点击订单消息 */
	public final static String CLICK_ORDER_MESSAGE_NOTIFICATION = "CLICK_ORDER_MESSAGE_NOTIFICATION";

	/** 已读消息 */
	public final static String READ_NOTICE = "READ_NOTICE";
	
	/** 已读订单消息 */
	public final static String READ_ORDER_MESSAGE = "READ_ORDER_MESSAGE";

	/** 通知 */
	public final static String NOTICE = "NOTICE";

	/** 系统通知 */
	public final static String SYSTEM_NOTICE = "SYSTEM_NOTICE";

	/**
	 * 功能：对应{@link IrBaseHomeActivity#onOrderMessageListShow()}方法的广播<br>
	 * <br>
	 */
	public final static String ORDER_MESSAGE_LIST_SHOW = "onOrderMessageListShow";
	
	/**
	 * 功能：对应{@link IrBaseHomeActivity#onProductPromotionCountUpdated()}方法的广播<br>
	 * <br>
	 */
	final public static String PRODUCT_PROMOTION_COUNT_UPDATED = "onProductPromotionCountUpdated";
	
	/** 支付记录删除 */
	final public static String PAYMENTRECORDS_DELETED = "PAYMENTRECORDS_DELETED";
}
