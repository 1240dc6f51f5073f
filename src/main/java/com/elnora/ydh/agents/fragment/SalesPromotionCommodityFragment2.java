/*
 * Draws each promotion row with the SalesPromotionCommodityItem2 helper instead of the parent's
 * view-holder code. The helper gets the photo mode, the item, the shopping cart and one shared
 * cart-click listener. A cart click reads the item from the clicked view's ViewHolder tag and
 * forwards its summary product id to the inherited cart handler. A cart-updated event only redraws
 * the list.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.SalesPromotionCommodityItem2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityItemVo;

public class SalesPromotionCommodityFragment2 extends SalesPromotionCommodityFragment1 {

	/**
	 * One listener instance, made with the fragment and handed to every row.
	 */
	private OnShoppingCartClickListener onShoppingCartClickListener = new OnShoppingCartClickListener();

	private class OnShoppingCartClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			onClickShoppingCart(v);
		}
	}

	@Override
	protected int getViewItemRes() {
		return R.layout.sales_promotion_commodity_item_2;
	}
	
	public void addClickEventToView(View v, String eventname) {
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), v, eventname);
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		
		SalesPromotionCommodityItem2 salesPromotionCommodityItem2 = new SalesPromotionCommodityItem2(getActivity());
		// A new helper is made for each row call, and any reuse of convertView happens inside
		// buildView.
		salesPromotionCommodityItem2.convertView = convertView;
		salesPromotionCommodityItem2.isPhotoMode = isPhotoMode();
		salesPromotionCommodityItem2.item = (SalesPromotionCommodityItemVo) internalListAdapter.getItem(position);
		salesPromotionCommodityItem2.shoppingCart = getShoppingCart();
		salesPromotionCommodityItem2.onShoppingCartClickListener = onShoppingCartClickListener;
		
		return salesPromotionCommodityItem2.buildView();
	}

	
	public void onClickShoppingCart(View v) {
		// The clicked view's tag must be a ViewHolder whose item is a
		// SalesPromotionCommodityItemVo, or the casts throw.
		ViewHolder holder = (ViewHolder) v.getTag();
		SalesPromotionCommodityItemVo item = (SalesPromotionCommodityItemVo) holder.item;
		// Uses the summary product id, whereas the parent's badge handling uses the promotion
		// product id.
		Long productId = item.getMgProductSummaryId();
		onClickShoppingCart(v, productId);
	}

	public void onReceiveShoppingCartUpdated() {
		notifyDataSetChanged();
	}

}
