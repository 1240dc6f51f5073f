/*
 * Order type codes, 1 for goods orders and 2 for sales returns, with null-tolerant checks and a
 * label lookup built from them.
 */
package com.elnora.ydh.agents.type;

public class OrderType {

	/** 订货单 */
	public final static int ORDER_GOODS = 1;

	/** 退货单 */
	public final static int SALES_RETURN = 2;

	public static boolean isOrderGoods(Integer orderType) {
		// A null type yields false, so getDesc returns the unknown label for null as well as for
		// any other code such as 3.
		return orderType != null? Integer.valueOf(ORDER_GOODS).equals(orderType):false;
	}

	public static boolean isSalesReturn(Integer orderType) {
		return orderType != null ? Integer.valueOf(SALES_RETURN).equals(orderType) : false;
	}

	public static String getDesc(Integer orderType){
		return isOrderGoods(orderType) ? "订货单" : (isSalesReturn(orderType) ? "退货单" : "未知单据类型");
	}

}
