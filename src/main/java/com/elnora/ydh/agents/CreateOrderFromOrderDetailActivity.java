/*
 * Starts the order form from an existing order's detail to order again. It behaves the same as
 * CreateOrderActivity, but toHere opens this subclass.
 */
package com.elnora.ydh.agents;

import android.app.Activity;

import com.elnora.ydh.agents.o.vo.OrderFormVo;

/**
 * 订单详情再次下单（复制订单），表单由 CreateOrderFromOrderDetailFragment 显示
 */
public class CreateOrderFromOrderDetailActivity extends CreateOrderActivity {

	public static void toHere(Activity activity, int requestCode, OrderFormVo orderFormVo) {
		toHere(activity, requestCode, orderFormVo, CreateOrderFromOrderDetailActivity.class);
	}

}
