/*
 * Keeps the remark section always visible and, when the order has remarks, shows only the newest
 * one. The latest-remark container is hidden when there are none. This replaces the parent's
 * update, which hid the whole section for zero remarks and toggled the arrow and clickability.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderRemarkVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

/**
 * 
 *         描述:备注模块始终显示，有备注时显示最新备注
 */
public class OrderDetailFragmentWithRemarkImprove extends OrderDetailFragmentWithRemarkImprove1 {

	private View llLatestRemarkContainer;

	@Override
	protected void initViewRemarkInfo() {
		super.initViewRemarkInfo();
		llLatestRemarkContainer = findViewByIdExist(R.id.llLatestRemarkContainer);
	}

	@Override
	protected void toUpdateViewRemarkInfo() {
		OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();

		Order order = orderDetailVo.getOrderNotNull();

		remarkLayout.setVisibility(View.VISIBLE);

		int remarkSize = order.getRemarkSize();
		if (remarkSize > 0) {
			llLatestRemarkContainer.setVisibility(View.VISIBLE);

			// Old rows are cleared first so that repeated updates never stack remarks.
			llLatestRemark.removeAllViews();

			OrderRemarkVo remarks0 = order.getRemarks0();
			if (remarks0 != null) {
				// 展示最新备注
				llLatestRemark.addView(getViewItemOrderRemark(0, null, remarks0));
			}
		} else {
			llLatestRemarkContainer.setVisibility(View.GONE);
		}
	}
}
