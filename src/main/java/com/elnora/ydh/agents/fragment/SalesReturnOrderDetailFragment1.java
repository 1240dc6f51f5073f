/*
 * Supplies the sales-return detail layout to the base sales-return order detail fragment.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.R;

public class SalesReturnOrderDetailFragment1 extends BaseSalesReturnOrderDetailFragment {

	@Override
	public int getLayoutId() {
		return R.layout.sales_return_order_detail_fragment;
	}

}
