/*
 * Shows the order-level promotion texts under the shopping cart as a vertically scrolling ticker,
 * or hides the whole row when there is no order promotion. initViews sets the flipper's slide
 * animations once. bindViews reads the public promotionOrder field, which must be set beforehand,
 * and turns it into display lines through PromotionUtils. It then hands those lines and the
 * flipper to a new RollPromotionOrder, which starts rolling.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.ViewFlipper;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.util.PromotionUtils;
import com.elnora.ydh.agents.util.RollPromotionOrder;

import java.util.ArrayList;

/**
 * 购物车下面的 销售政策
 */
public class ShoppingCartFragmentOrderSalesPromotionLayout extends BaseItemLayout2 {

	public ShoppingCartFragmentOrderSalesPromotionLayout(Context context) {
		super(context);
	}
	
	protected void initViews() {
		super.initViews();
		viewHolder.vfPromotionTitleOrder = (ViewFlipper) convertView.findViewById(R.id.vfPromotionTitleOrder);
		viewHolder.vfPromotionTitleOrder.setInAnimation(context, R.anim.from_bottom_to_top);
		viewHolder.vfPromotionTitleOrder.setOutAnimation(context, R.anim.from_bottom_to_top_out);
	}
	
	public void bindViews() {
		super.bindViews();
		PromotionSo promotionOrder = this.promotionOrder;
		// A null promotion hides convertView itself, not just the flipper, so the row takes no
		// space.
		if(promotionOrder!=null){
			convertView.setVisibility(View.VISIBLE);
			ArrayList<CharSequence> infosOrder = PromotionUtils.getPromotionInfosOrder(context,
					promotionOrder);
			// A fresh roller is created on every bind, given the context, lines and this row's
			// flipper before roll is called.
			RollPromotionOrder rp = new RollPromotionOrder();
			rp.setContext(context);
			rp.setInfos(infosOrder);
			rp.setViewFlipper(viewHolder.vfPromotionTitleOrder);
			rp.roll();
		}else{
			convertView.setVisibility(View.GONE);
		}
	}
	
	
	public PromotionSo promotionOrder;

}
