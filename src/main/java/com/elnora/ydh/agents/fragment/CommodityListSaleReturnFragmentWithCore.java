/*
 * Shows each sale-return list item's price description as the item's order price description,
 * resolved against the hosting activity.
 */
package com.elnora.ydh.agents.fragment;

import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;

public class CommodityListSaleReturnFragmentWithCore extends CommodityListFragmentEditWithActionBar {
	

	@Override
	protected void setPriceDesc(TextView tvPriceDesc,
			ICommodityListItemEditable item) {
		ViewUtils.setText(tvPriceDesc, item.getOrderPriceDesc(getActivity()));
	}
}
