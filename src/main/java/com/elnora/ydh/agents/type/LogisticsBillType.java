/*
 * Logistics bill status codes from -1 to 2, with predicates and a label lookup. Each predicate
 * compares a boxed status with one code through NumberUtils.isAssignNum. getStatusDesc reads
 * labels from a static map that is filled once when the class loads.
 */
package com.elnora.ydh.agents.type;

import com.quavanor.mobile.util.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public class LogisticsBillType {
	/**
	 * -1:已作废 0:已出库 1:发货 2:已收货(确定收货)
	 */
	public final static int HAVE_CANCEL = -1;
	public final static int HAVE_OUTBOUND = 0;
	public final static int HAVE_DELIVERED = 1;
	public final static int HAVE_SIGN = 2;
	
	/**
	 * Keys are boxed status codes, so lookups with any Integer of equal value find the entry.
	 */
	private static final Map<Integer, String> mapDesc = new HashMap<Integer, String>();
	static{
		mapDesc.put(HAVE_CANCEL, "已作废");
		mapDesc.put(HAVE_OUTBOUND, "已出库");
		mapDesc.put(HAVE_DELIVERED, "已发货");
		mapDesc.put(HAVE_SIGN, "已收货");
	}
	
	public static boolean isHaveDelivered(Integer status) {
		return NumberUtils.isAssignNum(status, HAVE_DELIVERED);
	}

	public static boolean isHaveSign(Integer status) {
		return NumberUtils.isAssignNum(status, HAVE_SIGN);
	}

	public static boolean isHaveOutbound(Integer status) {
		return NumberUtils.isAssignNum(status, HAVE_OUTBOUND);
	}

	public static boolean isHaveCancel(Integer status) {
		return NumberUtils.isAssignNum(status, HAVE_CANCEL);
	}
	
	public static CharSequence getStatusDesc(Integer status){
		CharSequence desc = mapDesc.get(status);
		// A null status, or any code outside -1 to 2 such as 3, falls back to the pending-outbound
		// label.
		if(desc == null){
			desc = "待出库";
		}
		return desc;
	}
	
}
