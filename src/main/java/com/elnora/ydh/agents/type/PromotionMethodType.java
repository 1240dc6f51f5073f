package com.elnora.ydh.agents.type;

/**
 * 促销优惠类型
 */
public class PromotionMethodType {
	/** 满赠 */
	public final static int FULL_PRESENT = 1;

	/** 满折 */
	public final static int FULL_DISCOUNT = 3;

	/** 满减 */
	public final static int FULL_MINUS = 4;
}
