/*
 * Base order detail screen that sets its title and layout and keeps a reference to the detail
 * fragment hosted in that layout.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.fragment.OrderDetailFragmentWithBase;

public class OrderDetailActivityWithCore extends BaseOrderDetailActivity {
    /**
     * Null until initViews runs; subclasses forward update events to it.
     */
    protected OrderDetailFragmentWithBase fragment;

    @Override
    protected String getTitleDesc() {
	return "订单详情";
    }

    @Override
    public int getLayoutId() {
	return R.layout.order_detail_activity;
    }

    @Override
    public void initViews() {
	super.initViews();
	// Looked up after super.initViews() so the layout containing R.id.fragment is already in
	// place.
	fragment = (OrderDetailFragmentWithBase) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }
}
