package com.elnora.ydh.agents.type;

/**
 * 对账结果类型
 */
public class AuditStatusType {
	/** 待确认 */
	public final static int TO_BE_CONFIRMED = 0;
	/** 已确认 */
	public final static int CONFIRMED = 1;
	/** 待作废 */
	public final static int TO_BE_CANCEL = -1;
}
