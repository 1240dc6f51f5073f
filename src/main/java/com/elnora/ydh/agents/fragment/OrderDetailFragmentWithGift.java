/*
 * Adds a gift list below the order details. initViewGift inflates one gift section into
 * giftContainer, with margins on the sides and top. Each toUpdateView rebuilds the list from the
 * order's promotion gifts on the UI thread, or hides the section when the order has no gifts. The
 * row layout comes from getGiftListItemLayout, which is overridden here for the order detail
 * screen.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.elnora.sdk.o.IGift;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

import java.util.ArrayList;

public class OrderDetailFragmentWithGift extends OrderDetailFragmentWithActionBar {
	private View orderDetailGiftLayout;
	private LinearLayout giftListContainer;
	private LinearLayout giftContainer;

	@Override
	public void initViews() {
		super.initViews();
		initViewGift();
	}

	protected void initViewGift(){
		giftContainer = (LinearLayout) findViewByIdExist(R.id.giftContainer);
		orderDetailGiftLayout = inflate(R.layout.order_detail_gift_layout);
		giftListContainer = (LinearLayout) orderDetailGiftLayout.findViewById(R.id.giftListContainer);
		addViewToContainer(orderDetailGiftLayout);
	}
	
	private void addViewToContainer(View view) {
		addItemViewToLayout(giftContainer, view);
	}
	
	/**
	 * Full width and wrap-content height, with the gap dimension as the left, top and right
	 * margins and 0 at the bottom; the params are set on the view before it is added.
	 */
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
	
	protected void toUpdateViewGift(){
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				//更新赠品列表
				OrderDetailVo orderDetailVo = getOrderDetailVo();
				if(orderDetailVo.hasGift()){
					orderDetailGiftLayout.setVisibility(View.VISIBLE);
					// Clearing first keeps repeated updates from stacking duplicate rows.
					giftListContainer.removeAllViews();
					ArrayList<? extends IGift> giftList = getOrderDetailVo().getPromotionGifts();
					int size = giftList.size();
					// A divider comes before each gift, so two gifts give four children: divider,
					// gift 0, divider, gift 1.
					for (int i = 0; i < size; i++) {
						giftListContainer.addView(getHorizontalDriver());
						// getViewItemGift receives the index, no view to reuse, and the gift.
						View viewItemGift = getViewItemGift(i, null, giftList.get(i));
						giftListContainer.addView(viewItemGift);
					}
				}else{
					orderDetailGiftLayout.setVisibility(View.GONE);
				}
			}
		});
	}
	
	@Override
	protected int getGiftListItemLayout() {
		return R.layout.gift_list_item_in_orderdetail;
	}
}
