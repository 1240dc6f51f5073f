/*
 * Adds freight to the order view. It formats the order's freight as a price, and when the
 * UserManager order-freight setting is on, it adds the freight to the deal price that the
 * superclass computes.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.UserManager;

public class OrderDetailVoWithFreight  extends OrderDetailVoWithGift {
	private static final long serialVersionUID = 1L;

	public CharSequence getFreightDesc(Context context) {
		return AppHelper.getPriceDesc(context, getOrderFreight());
	}

	protected double getOrderFreight() {
		return getOrderNotNull().getFreight();
	}
	
	/**
	 * Example: a deal price of 100.0 with freight 8.0 gives 108.0 when freight is enabled, and
	 * 100.0 otherwise. The setting is read again on each call.
	 */
	@Override
	protected double getDealWithPrice(Context context) {
		boolean orderFreightEnable = UserManager.getInstance(context).isOrderFreightEnable();
		return orderFreightEnable ? super.getDealWithPrice(context) + getOrderFreight() : super.getDealWithPrice(context);	}
	
}
