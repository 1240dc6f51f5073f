/*
 * Adds a sales-promotion favorable section to the gift-aware order screen; it is built after the
 * parent's views and refreshed from the model on every toUpdateView.
 */
package com.elnora.ydh.agents.fragment;

/**
 * 带销售优惠的创建订单
 */
public class CreateOrderFragmentWithSalesPromotionFavorable extends CreateOrderFragmentWithGift {
	// 销售优惠
	private OrderDetailFragmentWithSalesPromotionFavorable.SalesPromotionFavorableLayout salesPromotionFavorableLayout;

	@Override
	public void initViews() {
		super.initViews();
		salesPromotionFavorableLayout = new OrderDetailFragmentWithSalesPromotionFavorable.SalesPromotionFavorableLayout(this);
	}

	@Override
	protected void toUpdateView() {
		super.toUpdateView();
		salesPromotionFavorableLayout.toUpdateViewSalesPromotionFavorable(getModel());
	}
	
}
