/*
 * Shows a single gift entry row instead of a full list, and tapping it opens GiftListActivity with
 * the order's promotion gifts. initViewGift inflates the row once, and each toUpdateView shows or
 * hides it depending on whether the order has gifts.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.elnora.ydh.agents.GiftListActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

import java.util.ArrayList;

public class OrderDetailFragmentWithGift2 extends OrderDetailFragmentWithActionBarPaymentrecords2 {
	private LinearLayout giftContainer;
	private View orderGiftItem;

	@Override
	public void initViews() {
		super.initViews();
		initViewGift();
	}

	protected void initViewGift(){
		giftContainer = (LinearLayout) findViewByIdExist(R.id.giftContainer);
		orderGiftItem = inflate(R.layout.order_gift_item);
		addViewToContainer(orderGiftItem);
		orderGiftItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The gifts are read at tap time, so the list passed on matches the current model;
				// the tap goes through onEvent under the name onClickOrderDetailGiftItem.
				onEvent(new Runnable() {
					@Override
					public void run() {
						ArrayList Gifts2 = getOrderDetailVo().getPromotionGifts();
						GiftListActivity.toHere(getActivity(), Gifts2);
					}
				}, "onClickOrderDetailGiftItem");
			}
		});
	}
	
	private void addViewToContainer(View view) {
		addItemViewToLayout(giftContainer, view);
	}
	
	protected void addItemViewToLayout(LinearLayout layout, View itemView) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.gap);
		params.setMargins(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, 0);
		itemView.setLayoutParams(params);
		layout.addView(itemView);
	}
	
	@Override
	public void toUpdateView(Object data) {
		super.toUpdateView(data);
		toUpdateViewGift();
	}
	
	/**
	 * Runs directly on the calling thread, unlike the list variant, and needs a loaded model
	 * because hasGift is called on it.
	 */
	protected void toUpdateViewGift(){
		//更新赠品入口的显示
		OrderDetailVo orderDetailVo = getOrderDetailVo();
		if(orderDetailVo.hasGift()){
			orderGiftItem.setVisibility(View.VISIBLE);
		}else{
			orderGiftItem.setVisibility(View.GONE);
		}
	}
}
