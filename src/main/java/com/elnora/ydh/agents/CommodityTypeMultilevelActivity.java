/*
 * Shows one level of a multi-level category tree. The tree and the current category arrive as an
 * extra, initExtras keeps them in the screen cache, and they supply the title.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.o.vo.CommodityTypeMultilevelVo;

/**
 * 多级商品分类的下一级。参数 "commodityTypeMultilevelVo" 带着整棵分类树和当前分类，
 * 布局中的列表（代理商为 CommodityTypeMultilevelFragment）通过 getCommodityTypeMultilevelVo 读取。
 */
public class CommodityTypeMultilevelActivity extends BaseNotMainActivity {

	public static final String COMMODITY_TYPE_MULTILEVEL_VO = "commodityTypeMultilevelVo";

	@Override
	public void initExtras() {
		super.initExtras();
		// Copies the extra into the cache so that getCommodityTypeMultilevelVo can read it later.
		setExtrasCache(COMMODITY_TYPE_MULTILEVEL_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.commodity_type_multilevel_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		CommodityTypeMultilevelVo commodityTypeMultilevelVo = getCommodityTypeMultilevelVo();
		// No extra means no title.
		return commodityTypeMultilevelVo == null ? null : commodityTypeMultilevelVo.getCurrentProductTypeName();
	}

	public CommodityTypeMultilevelVo getCommodityTypeMultilevelVo() {
		return (CommodityTypeMultilevelVo) getCache(COMMODITY_TYPE_MULTILEVEL_VO);
	}

}
