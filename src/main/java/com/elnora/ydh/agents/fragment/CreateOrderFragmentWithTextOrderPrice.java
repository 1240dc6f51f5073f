/*
 * Adds an order-price label whose text switches between the order-goods and sales-return strings
 * after each refresh.
 */
package com.elnora.ydh.agents.fragment;

import android.widget.TextView;

import com.elnora.ydh.agents.R;

/**
 * 根据情况展示--订单金额显示内容
 */
public class CreateOrderFragmentWithTextOrderPrice extends
		CreateOrderFragmentWithSaleReturn {
	// 根据情况展示-订单金额显示内容
	private TextView tvTextOrderPrice;

	@Override
	public void initViews() {
		super.initViews();

		tvTextOrderPrice = (TextView) findViewByIdExist(R.id.tvTextOrderPrice);
	}

	@Override
	protected void toUpdateView() {
		super.toUpdateView();
		// Runs after every parent refresh, so the label matches the order type in the model at
		// that point.
		toUpdateViewTextOrderPrice();

	}

	private void toUpdateViewTextOrderPrice() {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				// For any other order type the label keeps its previous text.
				if(getModel().isOrderGoods()) {
					tvTextOrderPrice.setText(R.string.text_order_price);
				} else if(getModel().isSalesReturn()) {
					tvTextOrderPrice.setText(R.string.text_order_price_sales_return);
				}
				
			}
		});

	}

}
