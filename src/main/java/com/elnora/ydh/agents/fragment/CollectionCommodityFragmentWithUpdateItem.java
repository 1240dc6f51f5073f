/*
 * Edits the favourites list in place: new items go to the top at index 0, deleted ones leave the
 * adapter, and the list redraws after each.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.o.vo.GoodsItemVo;

/**
 * 收藏列表 添加和删除商品
 */
public class CollectionCommodityFragmentWithUpdateItem extends
		CollectionCommodityFragmentWithCore {

	public void deleteItem(GoodsItemVo item) {
		getInternalListAdapter().deleteItem(item);
		notifyDataSetChanged();
	}

	public void addItem(GoodsItemVo item) {
		getInternalListAdapter().addItem(0, item);
		notifyDataSetChanged();
	}
}
