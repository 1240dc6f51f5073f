package com.elnora.ydh.agents.type;

/**
 * 退货处理状态
 */
public class ProcessReturnType {
	/** 退货订单提交 */
	public final static int RETURN_ORDER_SUBMIT = 0;
	/** 退货订单审核 */
	public final static int RETURN_ORDER_AUDIT = 1;
	/** 退货财务审核 */
	public final static int RETURN_FINANCE_AUDIT = 2;
	/** 退货出库确认 */
	public final static int RETURN_OUT_STORAGE_AFFIRM = 3;
	/** 退货收货确认 */
	public final static int RETURN_DELIVER_AFFIRM = 4;
	/** 退货收货确认 */
	public final static int RETURN_RECEIVE_AFFIRM = 5;
}
