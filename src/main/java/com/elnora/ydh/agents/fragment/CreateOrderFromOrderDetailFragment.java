/*
 * Reorder screen opened from order detail; reports order way 0.
 */
package com.elnora.ydh.agents.fragment;

/**
 * 订单详情页，再次下单
 */
public class CreateOrderFromOrderDetailFragment extends CreateOrderFragment {

	@Override
	public Integer getOrderWay() {
		return 0;
	}

}
