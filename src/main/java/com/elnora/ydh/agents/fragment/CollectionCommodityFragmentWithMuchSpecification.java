/*
 * A favourites list whose item click looks up the clicked goods by id and opens the detail screen
 * with that id and the item's product summary id.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.CommodityDetailActivity;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;

/**
 * 我的收藏 多规格商品明细
 */
public class CollectionCommodityFragmentWithMuchSpecification extends
		CollectionCommodityFragmentWithUpdateItem {

	@Override
	protected void onCommodityListItemClick(int position, long id) {
		GoodsItemVo item = (GoodsItemVo) getInternalListAdapter().getItemById(id);
		CommodityDetailActivity.toHere(getActivity(), id, item.getMgProductSummaryId());
	}

}
