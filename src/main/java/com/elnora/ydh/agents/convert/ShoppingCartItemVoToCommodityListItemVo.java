/*
 * Wraps each shopping cart item in a new commodity list item via setShoppingCartItemVo; convert
 * never returns null, so list conversion keeps every cart entry.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.ydh.agents.o.vo.CommodityListItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;

public class ShoppingCartItemVoToCommodityListItemVo extends BaseListConverter<ShoppingCartItemVo, CommodityListItemVo> {

	@Override
	public CommodityListItemVo convert(ShoppingCartItemVo s) {
		CommodityListItemVo commodityListItemVo = new CommodityListItemVo();
		commodityListItemVo.setShoppingCartItemVo(s);
		return commodityListItemVo;
	}

}
