/*
 * String event names for order, search and delivery clicks and counters. The numbered EVENT
 * constants carry descriptive values such as onClickSearchInSearch, so usages are easier to find
 * by value than by name.
 */
package com.elnora.ydh.agents.type;

public class EventType {

	/**
	 * The numbering skips EVENT1, EVENT3 and EVENT9, so the numbers are not positions or counts.
	 */
	public final static String EVENT2 = "onClickOrderMessageCorp";

	public final static String EVENT4 = "onClickSearchInSearch";

	public final static String EVENT5 = "onClickBarCodeInSearch";

	/**
	 * EVENT6 to EVENT8 keep cancel clicks apart for corp orders, agent orders and agent
	 * sales-return orders, as their values show.
	 */
	public final static String EVENT6 = "onClickCancleOrderCorp";

	public final static String EVENT7 = "onClickCancleOrderAgent";

	public final static String EVENT8 = "onClickCancleSalesReturnOrderAgent";

	/**
	 * 商家审核订单 To corp 订单审核》订单审核
	 */
	public final static String ON_CLICK_CORP_ORDER_AUDIT = "onClickCorpOrderAudit";

	/**
	 * 销售退货订单审核
	 */
	public final static String ON_CLICK_SALES_RETURN_ORDER_AUDIT_CORP = "onClickSalesReturnOrderAuditCorp";

	/**
	 * To corp 订单审核》订单作废
	 */
	public final static String ON_CLICK_CORP_ORDER_SEND_BACK = "onClickCorpOrderSendBack";

	/**
	 * To corp 销售退货订单审核》订单退回
	 */
	public final static String ON_CLICK_CORP_SALES_RETURN_ORDER_SEND_BACK = "onClickCorpSalesReturnOrderSendBack";
	/**
	 * 商家作废退货订单
	 */
	public final static String ON_CLICK_CANCLE_SALES_RETURN_ORDER_CORP = "onClickCancleSalesReturnOrderCorp";

	// 待确认单点击 出库确认/收货确认
	public final static String EVENT10 = "onClickConfirmDeliverInOutStorageActionContainer";

	// 我的订单 【收货确认】按钮
	public final static String EVENT11 = "onClickConfirmDeliver";
	
	// 计数:出库确认
	public final static String EVENT12 = "onClickCountOutStorage";
	// 计数:收货确认
	public final static String EVENT13 = "onClickCountConfirmDeliver";
}
