/*
 * Keeps the inherited category screen and changes only where the two jumps lead.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Intent;

import com.elnora.ydh.agents.fragment.CommodityTypeFragment1;
import com.elnora.ydh.agents.o.vo.CommodityTypeMultilevelVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.corp.CorpCommodityTypeMultilevelActivity;

/**
 * 商品分类（公司）。与代理商相同，只是下一级分类和分类下的商品打开公司的界面。
 */
public class CorpCommodityTypeFragment extends CommodityTypeFragment1 {

	@Override
	protected void jumpToCommodityTypeSubActivity(ProductTypeVo item) {
		// Hands off to the inherited method that opens the corp screen.
		jumpToCorpCommodityTypeSubActivity(item);
	}

	@Override
	protected void jumpToCommodityTypeMultilevelActivity(CommodityTypeMultilevelVo commodityTypeMultilevelVo) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CorpCommodityTypeMultilevelActivity.class);
		// The receiving activity must read the same "commodityTypeMultilevelVo" key.
		intent.putExtra("commodityTypeMultilevelVo", commodityTypeMultilevelVo);
		startActivity(intent);
	}
}
