/*
 * Lists the products of one category passed as a ProductTypeVo extra, or all products when that
 * extra is absent. initExtras caches the category, which is then read back for the title and for
 * the id the list filters by.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.ProductTypeVo;

/**
 * 某个商品分类下的商品列表。布局中包含商品列表（代理商为 CommodityTypeSubFragment），
 * 列表通过 getGoodsTypeId / getCommodityTypeItemVo 取得分类。没有分类时显示全部商品。
 */
public class CommodityTypeSubActivity extends BaseNotMainActivity {

	public static final String COMMODITY_TYPE_ITEM_VO = "commodityTypeItemVo";

	public static void toHere(Activity activity, ProductTypeVo productTypeVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CommodityTypeSubActivity.class);
		// productTypeVo may be null, which gives the all-products view.
		intent.putExtra(COMMODITY_TYPE_ITEM_VO, productTypeVo);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(COMMODITY_TYPE_ITEM_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.commodity_type_sub_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		ProductTypeVo productTypeVo = getCommodityTypeItemVo();
		// The title falls back to all products when no category was passed.
		return productTypeVo == null ? "全部商品" : productTypeVo.getName();
	}

	public ProductTypeVo getCommodityTypeItemVo() {
		return (ProductTypeVo) getCache(COMMODITY_TYPE_ITEM_VO);
	}

	/**
	 * 没有分类（全部商品）时为null
	 */
	public Long getGoodsTypeId() {
		ProductTypeVo productTypeVo = getCommodityTypeItemVo();
		return productTypeVo == null ? null : productTypeVo.getId();
	}

	@Override
	protected boolean isShoppingCartEnable() {
		// Enables the shopping cart entry on this screen.
		return true;
	}

}
