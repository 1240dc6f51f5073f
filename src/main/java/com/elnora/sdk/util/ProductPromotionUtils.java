/*
 * Returns the first strategy of a product promotion, or null when the promotion is null or its
 * strategy array is null or empty.
 */
package com.elnora.sdk.util;

import com.elnora.sdk.o.so.product.ProductPromotionSo;
import com.elnora.sdk.o.so.product.PromotionSo;

public class ProductPromotionUtils {

	public static PromotionSo getPromotion(ProductPromotionSo productPromotion) {
		
		if(productPromotion != null){
			PromotionSo[] promotionStrategyList = productPromotion.getPromotionStrategyList();
			if(promotionStrategyList != null && promotionStrategyList.length > 0){
				return promotionStrategyList[0];
			}
		}
		
		return null;
	}

}
