package com.elnora.ydh.agents.type;

/**
 * 订货处理状态
 */
public class ProcessType {

	/** 订单作废 */
	public final static int ABOLISH = -1;

	/** 订单提交 */
	public final static int ORDER_SUBMIT = 0;
	/** 订单审核 */
	public final static int ORDER_AUDIT = 1;
	/** 财务审核 */
	public final static int FINANCE_AUDIT = 2;
	/** 出库确认 */
	public final static int OUT_STORAGE_AFFIRM = 3;
	/** 收货确认 */
	public final static int DELIVER_AFFIRM = 4;
	/** 确认收货 */
	public final static int RECEIVE_AFFIRM = 5;

	/** 订单处理完成 */
	public final static int ORDER_PROCESSED_FINISH = 6;

}
