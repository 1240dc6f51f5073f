/*
 * Classifies orders by their numeric type and formats order amounts through
 * AppHelper.getPriceDesc. Type 1 makes isOrderGoods true and type 2 makes isSalesReturn true; any
 * other value makes both false. None of these methods checks for a null order, so a null order
 * throws.
 */
package com.elnora.ydh.agents.helper;

import android.content.Context;

import com.elnora.ydh.agents.o.so.order.Order;

public class OrderSoHelper {

	public static boolean isOrderGoods(Order orderSo) {

		boolean result = false;

		if (1 == orderSo.getType()) {
			result = true;
		}

		return result;
	}

	public static boolean isSalesReturn(Order orderSo) {

		boolean result = false;

		if (2 == orderSo.getType()) {
			result = true;
		}

		return result;
	}

	/**
	 * All three amount methods differ only in which money getter they pass to the same price
	 * formatter.
	 */
	public static CharSequence getOriginMoneyDesc(Context context, Order orderSo) {
		CharSequence originMoneyDesc = AppHelper.getPriceDesc(context, orderSo.getOriginMoney());
		return originMoneyDesc;
	}

	public static CharSequence getMoneyDesc(Context context, Order orderSo) {
		CharSequence moneyDesc = AppHelper.getPriceDesc(context, orderSo.getMoney());
		return moneyDesc;
	}

	public static CharSequence getDiscountMoneyDesc(Context context, Order orderSo) {
		CharSequence originMoneyDesc = AppHelper.getPriceDesc(context, orderSo.getDiscountMoney());
		return originMoneyDesc;
	}

	/**
	 * Only a flag of exactly 1 counts as a discount order. A null flag, 0 or any other value gives
	 * false, so a missing flag is treated as not discounted.
	 */
	public static boolean isDiscountOrder(Order orderSo) {
		boolean result = false;
		
		Integer isDiscountOrder = orderSo.getIsDiscountOrder();
		
		if (isDiscountOrder != null) {
			switch (isDiscountOrder) {
			case 1:
				result = true;
				break;
			}
		}
		
		return result;
	}

}
