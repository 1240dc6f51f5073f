/*
 * Base for order detail screens. A static launcher puts the order number into the intent,
 * initExtras caches it under ORDER_NUM, and getOrderNum reads it back for subclasses. The action
 * bar shows an up arrow and the title from getTitleDesc.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

public class BaseOrderDetailActivity extends IrBaseActivity {

	public static final String ORDER_NUM = "orderNum";
	
	/**
	 * @param clazz 子类，订单详情界面
	 */
	protected static void toHere(Activity activity, Class<? extends BaseOrderDetailActivity> clazz, String orderNum) {
		// The subclass passed in decides which detail screen opens, and the order number travels
		// with it as a string extra.
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		intent.putExtra(ORDER_NUM, orderNum);
		activity.startActivity(intent);
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(ORDER_NUM);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
	}
	
	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(getTitleDesc());
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	protected String getTitleDesc() {
		return "订单详情";
	}
	
	//region 以下是购物车
	public void toUpdateViewShoppingCart(final ShoppingCartVo shoppingCart) {
		// The badge update is posted through runOnUiThreadSafety, and only the cart's item count
		// is used.
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				int count = shoppingCart.getCount();
				BaseOrderDetailActivity.this.toUpdateViewShoppingCartCount(count);
			}
		});
	}
	//endregion
	
	public String getOrderNum() {
		return (String) getExtras(ORDER_NUM);
	}
}
