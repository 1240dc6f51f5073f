/*
 * Wraps each promotion strategy in a new sales promotion list item via setPromotionSo; convert
 * never returns null, so convertToList keeps every element.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityItemVo;

public class PromotionSoToSalesPromotionCommodityItemVo extends BaseListConverter<PromotionSo, SalesPromotionCommodityItemVo>{

	@Override
	public SalesPromotionCommodityItemVo convert(PromotionSo s) {
		SalesPromotionCommodityItemVo itemVo = new SalesPromotionCommodityItemVo();
		itemVo.setPromotionSo(s);
		return itemVo;
	}

}
