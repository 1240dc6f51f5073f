/*
 * Lists the commodities under a category for the company side. A tap opens the commodity detail
 * screen by id, ignoring the position. Rows come from CorpCommodityFragment's shared layout
 * method. The four shopping-cart hooks are overridden with empty bodies, so no cart controls are
 * set up or bound on these rows.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.elnora.ydh.agents.fragment.CommodityTypeSubFragment1;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.corp.CorpCommodityDetailActivity;

public class CorpCommodityTypeSubFragment extends CommodityTypeSubFragment1 {
	@Override
	protected void onCommodityListItemClick(int position, long commodityId) {
		// Only the commodity id is used to find the detail; the null argument is passed as it
		// stands.
		CorpCommodityDetailActivity.toHere(getActivity(), null, commodityId);
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter adapter) {
		return CorpCommodityFragment.getCorpCommodityListItemLayout2(getActivity(), position, convertView, adapter);
	}

	@Override
	protected void initViewItemShoppingCart(View view, final ViewHolder holder) {
	}

	@Override
	protected void initViewItemShoppingCart2(View view, final ViewHolder holder) {
	}

	@Override
	protected void bindShoppingCart(ViewHolder holder, GoodsItemVo model) {
	}

	@Override
	protected void bindShoppingCart2(ViewHolder holder, GoodsItemVo model) {
	}
}
