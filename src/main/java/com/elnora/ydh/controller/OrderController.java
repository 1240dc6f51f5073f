/*
 * Supports reordering: buyAgain asks AppManager to build a shopping cart from an existing order's
 * number, stores that cart in CommodityManager's cache and returns an Intent for
 * ShoppingCartActivity, which the caller must start.
 */
package com.elnora.ydh.controller;

import android.content.Context;
import android.content.Intent;

import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.ShoppingCartActivity;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

public class OrderController extends BaseController{
	private Context context;
	public OrderController() {
		super();
		// The context is taken from AppContext once, when the controller is created.
		context  = AppContext.context;
	}
	
	
	public Intent buyAgain(Order order){
		ShoppingCartVo shoppingCartVo = AppManager.getInstance(context).buyAgain(order.getOrderNum());
		CommodityManager.getInstance(context).setShoppingCartToCache(shoppingCartVo);
		Intent intent= new Intent();
		intent.setClass(context, ShoppingCartActivity.class);
		return  intent;
	}
	
}
