/*
 * Changes row taps so the product detail opens with both the promotion product id and the product
 * summary id, for the multi-specification case.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.CommodityDetailActivity;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityItemVo;

public class SalesPromotionCommodityFragmentWithMuchSpecification extends SalesPromotionCommodityFragmentWithCore {

	/**
	 * 商品列表事件处理（多规格）
	 */
	@Override
	protected void onListSalesPromotionCommodityItemClick(int position, long id) {
		SalesPromotionCommodityItemVo itemVo = (SalesPromotionCommodityItemVo) getInternalListAdapter().getItemById(id);
		CommodityDetailActivity.toHere(getActivity(), itemVo.getPromotionProductId(), itemVo.getMgProductSummaryId());
	}
	
	
}
