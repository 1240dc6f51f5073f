/*
 * Search results for the corp side with every shopping-cart part of a row switched off. The four
 * cart hooks stay empty, rows are built by the corp commodity list layout, and tapping a row opens
 * the commodity detail by its id.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.elnora.ydh.agents.fragment.SearchFragment;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.corp.CorpCommodityDetailActivity;

public class CorpSearchFragment1 extends SearchFragment{

	@Override
	protected void initViewItemShoppingCart(View convertView, ViewHolder viewHolder) {
		// do nothing
	}

	@Override
	protected void initViewItemShoppingCart2(View convertView, ViewHolder viewHolder) {
		// do nothing
	}

	@Override
	protected void bindShoppingCart(ViewHolder viewHolder, GoodsItemVo goodsItemVo) {
		// do nothing
	}

	@Override
	protected void bindShoppingCart2(ViewHolder viewHolder, GoodsItemVo goodsItemVo) {
		// do nothing
	}

	@Override
	protected void onCommodityListItemClick(int position, long id) {
		// Passes null as the second argument, so the list item id alone identifies the commodity
		// to open.
		CorpCommodityDetailActivity.toHere(getActivity(), null, id);
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		return CorpCommodityFragment.getCorpCommodityListItemLayout2(getActivity(),position, convertView, internalListAdapter);
	}
}
