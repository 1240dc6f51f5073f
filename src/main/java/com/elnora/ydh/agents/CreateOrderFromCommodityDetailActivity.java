/*
 * Starts the order form from a product detail. It behaves the same as CreateOrderActivity, but
 * toHere opens this subclass.
 */
package com.elnora.ydh.agents;

import android.app.Activity;

import com.elnora.ydh.agents.o.vo.OrderFormVo;

/**
 * 商品详情直接下单，表单由 CreateOrderFromCommodityDetailFragment 显示
 */
public class CreateOrderFromCommodityDetailActivity extends CreateOrderActivity {

	public static void toHere(Activity activity, int requestCode, OrderFormVo orderFormVo) {
		toHere(activity, requestCode, orderFormVo, CreateOrderFromCommodityDetailActivity.class);
	}

}
