/*
 * Replaces the sales-return sum with the commodity list's return total rounded to 2 decimals,
 * returning 0 when the lookup or the rounding throws.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.NumberUtils;

public class OrderFormVoWithFixPriceError extends OrderFormVoWithCore {
	private static final long serialVersionUID = 1L;

	@Override
	protected double getPriceList0OrderPriceDoubleValueSum() {
		try {
			Double orderReturnTotalPrice = getCommodityListVoOrderReturnTotalPrice();
			return NumberUtils.getRoundValue(orderReturnTotalPrice, 2);
		} catch (Exception e) {
			e.printStackTrace();
			return 0d;
		}
	}
}
