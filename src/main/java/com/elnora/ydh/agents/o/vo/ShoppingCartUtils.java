/*
 * Static helpers that look up how many of a commodity a cart holds, and wrap a server cart payload
 * in a ShoppingCartVo. The count lookups return 0 for a null cart, a null commodity, or a null or
 * non-positive id.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.GoodListDataSo;

public class ShoppingCartUtils {
	public static double getCommodityCount(ShoppingCartVo shoppingCartVo, GoodsDetailVo commodity) {
		return commodity == null ? 0 : getCommodityCount(shoppingCartVo, commodity.getId());
	}

	public static double getCommodityCount(ShoppingCartVo shoppingCartVo, Long commodityId) {
		double result = 0;
		// Ids of 0 or below count as absent. For example, id 0 returns 0 without scanning the
		// cart.
		if (shoppingCartVo != null && commodityId != null && commodityId > 0) {
			result = shoppingCartVo.getCountByCommodityId(commodityId);
		}
		return result;
	}

	public static ShoppingCartVo convert(GoodListDataSo dataSo) {
		ShoppingCartVo result = new ShoppingCartVo();
		result.setCartList(dataSo);
		return result;
	}
}
