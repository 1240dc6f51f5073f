/*
 * Integer stages of a return order, from submission (0) through audit, receipt, refund and fund
 * confirmation to completion (5), with -1 for a failed order.
 */
package com.elnora.ydh.agents.type;

public class ReturnProcessType {
	
	/**
	 * 单据失败
	 */
	public static final int FAILURE_ORDER = -1; 
	
	/**
	 * 提交退货申请
	 */
	public static final int RETURN_ORDER_SUBMIT = 0;
	
	/**
	 * 退货申请审核
	 */
	public static final int RETURN_ORDER_AUDIT = 1;
	
	/**
	 * 退货收货确认
	 */
	public static final int RETURN_RECEIVE_AFFIRM = 2;
	
	/**
	 * 退款确认
	 */
	public static final int REFUND_AFFIRM = 3;
	
	/**
	 * 资金确认
	 */
	public static final int FUND_AFFIRM = 4;

	/**
	 * 单据完结
	 */
	public static final int RETURN_ORDER_PROCESSED_FINISH = 5;
}
