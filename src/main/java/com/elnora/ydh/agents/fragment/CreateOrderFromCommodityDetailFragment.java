/*
 * Order screen opened from a commodity detail page; reports order way 0.
 */
package com.elnora.ydh.agents.fragment;

public class CreateOrderFromCommodityDetailFragment extends CreateOrderFragment {
	@Override
	public Integer getOrderWay() {
		return 0;
	}
}
