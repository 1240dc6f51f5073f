/*
 * Corporate variant of the commodity detail page with buying features turned off. The purchase
 * layout, bottom action bar and order price view are hidden, and the view-count, unit-name,
 * collection and order-price updates are replaced by no-ops. The order price description line
 * shows the market price description instead.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.CommodityDetailFragmentWithCacheData;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

public class CorpCommodityDetailFragmentWithCore extends CommodityDetailFragmentWithCacheData {
	private View commodityDetailPurchaseLayout;
	private View llActionBar;

	@Override
	protected void toUpdateViewCount() {}

	@Override
	protected void initViewPurchaseLayout() {
		commodityDetailPurchaseLayout = findViewByIdExist(R.id.commodity_detail_purchase_layout);
		commodityDetailPurchaseLayout.setVisibility(View.GONE);
	}

	@Override
	protected void toUpdateViewProductUnitName() {}

	@Override
	protected void initViewActionBarBottom() {
		llActionBar = findViewByIdExist(R.id.llActionBar);
		llActionBar.setVisibility(View.GONE);
	}

	@Override
	protected void toUpdateViewProductCollection(GoodsDetailVo commodityDetailVo) {}

	@Override
	protected void toUpdateViewOrderPrice() {}

	@Override
	protected void initViewOrderPrice() {
		super.initViewOrderPrice();
		// The parent sets up tvOrderPrice first, so hiding it has to come after the super call.
		tvOrderPrice.setVisibility(View.GONE);
	}
	
	@Override
	protected void toUpdateViewOrderPriceDesc() {
		ViewUtils.setText(tvOrderPriceDesc, getCommodityDetailVo().getMarketPriceDesc(getActivity()));
	}
}
