/*
 * Builds an order form from a single goods detail and quantity once the base place-order task
 * reports success, then opens the order-creation screen with it. Callers must set
 * commodityDetailVo and count before the task succeeds. onSuccess reads them together with
 * receiptInfoItemVo and promotionOrder, which this class uses but does not declare. All of this
 * work is posted through activity.runOnUiThreadSafety, so the screen is opened from the Runnable
 * rather than from the calling thread.
 */
package com.elnora.ydh.agents.task;

import android.content.Context;

import com.elnora.ydh.agents.CreateOrderFromCommodityDetailActivity;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.o.vo.CommodityListItemVoWrapCommodityDetailVo;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.UserVo;

import java.util.ArrayList;

/**
 * 直接下单
 */
public class PlaceOrderTask extends BasePlaceOrderTask {
	/**
	 * Goods to order; it becomes the only entry in the order list, so it has to be set before
	 * onSuccess runs.
	 */
	public GoodsDetailVo commodityDetailVo;
	/**
	 * Quantity passed into the wrapped item as a double; no check here limits it to whole or
	 * positive values.
	 */
	public double count;

	public PlaceOrderTask(Context context) {
		super(context);
	}
	
	@Override
	protected void onSuccess() {
		activity.runOnUiThreadSafety(new Runnable() {
			public void run() {
				CommodityListVo commodityListVo = new CommodityListVo();

				// The list gets exactly one wrapped item, so the order form covers only this goods
				// at the given count.
				ArrayList<ICommodityListItemEditable> listCommodityListItemVo = new ArrayList<ICommodityListItemEditable>();
				CommodityListItemVoWrapCommodityDetailVo commodityListItemVoWrapCommodityDetailVo = new CommodityListItemVoWrapCommodityDetailVo();
				commodityListItemVoWrapCommodityDetailVo.setCommodityDetailVo(commodityDetailVo);
				commodityListItemVoWrapCommodityDetailVo.setCount(count);
				listCommodityListItemVo.add(commodityListItemVoWrapCommodityDetailVo);

				commodityListVo.setListCommodityListItemVo(listCommodityListItemVo);
				// The current user is looked up when the task succeeds, not when the task is
				// created.
				UserVo userVo = getUserManager().findUser();
				OrderFormVo orderFormVo = OrderFormVo.getInstance(userVo, commodityListVo, receiptInfoItemVo, promotionOrder);
				// Opens the order-creation screen with the built form; 1001 is handed to toHere as
				// given.
				CreateOrderFromCommodityDetailActivity.toHere(activity, 1001, orderFormVo);
			}
		});
	}
	
}
