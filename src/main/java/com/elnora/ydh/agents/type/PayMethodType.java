/*
 * Payment method codes 1, 2 and 4, with a label lookup and predicates for offline and online
 * payment.
 */
package com.elnora.ydh.agents.type;

import com.quavanor.mobile.util.NumberUtils;

/**
 * 支付方式类型
 */
public class PayMethodType {
	/** 线下支付 */
	public final static int OFFLINE = 1;
	/** 在线支付 */
	public final static int ONLINE = 2;
	/** 移动终端支付 */
	public final static int MOBILE_TERMINAL = 4;

	public static CharSequence getDescByType(Integer payMethod) {
		// The nested conditionals test null first, then 1, 2 and 4 in order. Code 3 or any other
		// value falls through to the unknown label.
		return payMethod == null ? "未知支付方式" : (payMethod.intValue() == OFFLINE ? "线下支付" : (payMethod.intValue() == ONLINE ? "在线支付" : (payMethod.intValue() == MOBILE_TERMINAL ? "移动端支付" : "未知支付方式")));
	}

	public static boolean isOfflinePay(Integer payMethod){
		return NumberUtils.isAssignNum(payMethod, OFFLINE);
	}
	
	public static boolean isOnlinePay(Integer payMethod){
		return NumberUtils.isAssignNum(payMethod, ONLINE);
	}
}
