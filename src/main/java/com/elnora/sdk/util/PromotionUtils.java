/*
 * Computes the unit price after a promotion. getActualPurchasePrice deals with a missing promotion
 * and with tiered "multi" promotions. It then hands the chosen tier to
 * getActualPurchasePriceNotCheck, which changes the price by method code.
 */
package com.elnora.sdk.util;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.elnora.sdk.o.so.product.PromotionSo;

public class PromotionUtils {

	public static boolean isMulti(PromotionSo promotionSo) {
		return promotionSo == null ? false : NumberUtils.isTrue(promotionSo.getIsMulti());
	}

	/**
	 * 促销价格，在最高满足的促销的价格和最低满足促销 中间
	 * 
	 * @param orderPrice
	 *            原始订货价
	 * @param promotion
	 *            促销策略
	 * @param purchaseCount
	 *            购买数量
	 * @return
	 */
	public static double getActualPurchasePrice(double orderPrice, PromotionSo promotion, double purchaseCount) {

		if (promotion == null) {
			return orderPrice;
		}

		boolean isMulti = isMulti(promotion);
		if (isMulti) {
			PromotionSo[] multis = promotion.getMultis();
			if (CollectionUtils.isEmpty(multis)) {
				return orderPrice;
			}

			int len = multis.length;

			PromotionSo promotionSo;
			// Scans the tiers from last to first and applies the first one whose minimum count is
			// met. The highest met tier wins only if thresholds ascend. With thresholds 10 and 50,
			// a count of 60 takes the 50 tier, and a count of 5 keeps orderPrice.
			for (int i = len; i > 0; --i) {
				// 满足购买数量的最高阶梯
				promotionSo = multis[i - 1];
				if (purchaseCount >= promotionSo.getMinMeetCount()) {
					orderPrice = getActualPurchasePriceNotCheck(orderPrice, promotionSo);
					break;
				}
			}

		} else {
			orderPrice = getActualPurchasePriceNotCheck(orderPrice, promotion);
		}

		return orderPrice;
	}

	private static double getActualPurchasePriceNotCheck(double orderPrice, PromotionSo promotion) {

		// Method 3 multiplies the price by the discount (20 × 0.8 = 16). Method 2 replaces it with
		// a fixed amount. Any other code leaves the price unchanged.
		int method = promotion.getMethod();
		switch (method) {
		case 3:
			orderPrice *= promotion.getPromotionDiscount();
			break;
		case 2:
			orderPrice = promotion.getPromotionMoney();
			break;
		}

		return orderPrice;
	}

}
