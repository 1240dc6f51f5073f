/*
 * Supplies the favourites list data: refresh always loads page 1, and load-more asks for
 * getNextPage(), both with getPageSize() items.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.agents.o.vo.GoodsVo;

import java.util.ArrayList;

/**
 * 收藏商品列表的数据加载
 */
public class CollectionCommodityFragmentWithCore extends
		BaseCommodityListFragment {


	@Override
	protected GoodsVo doInBackgroundRefresh() {
		return getCommodityManager().getCommodityVoForCollection(1, getPageSize());
	}


	@Override
	public ArrayList<GoodsItemVo> doInBackgroundLoadMore() {
		return getCommodityManager().getCommodityVoForCollection(getNextPage(), getPageSize()).getItemList();
	}


}
