/*
 * Payment channel codes 1 to 3, with a lookup from code to label.
 */
package com.elnora.ydh.agents.type;

/**
 * 支付渠道类型
 */
public class PayChannelType {
	/** 快钱 */
	public final static int KUAIQIAN = 1;
	/** 支付宝 */
	public final static int ALIPAY = 2;
	/** 银联支付 */
	public final static int CHINAPAY = 3;

	public static String getDescByType(Integer payChannelType) {
		String payChannelTypeDescribe;
		// Null is checked first because switching on a null Integer unboxes it and throws
		// NullPointerException.
		if (null == payChannelType) {
			payChannelTypeDescribe = "未知类型";
		}
		else {
			switch (payChannelType) {
				case KUAIQIAN:
					payChannelTypeDescribe = "快钱";
					break;
				case ALIPAY:
					payChannelTypeDescribe = "支付宝";
					break;
				case CHINAPAY:
					payChannelTypeDescribe = "银联支付";
					break;
				default:
					// Any other code, for example 0 or 4, gets the unknown-type label.
					payChannelTypeDescribe = "未知类型";
					break;
			}
		}
		return payChannelTypeDescribe;
	}
}
