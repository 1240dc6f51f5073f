/*
 * Adds a freight charge row to the price section. intiViewFreight inflates the freight layout into
 * its container as part of initViewPrice. Each price update then shows the row with the order's
 * freight text or hides it, based on a user-level freight switch rather than on the order itself.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

public class OrderDetailFragmentWithFreight extends OrderDetailFragmentWithLogisticsBill{
	private View freightLayout;
	private TextView tvFreightDesc;

	@Override
	protected void initViewPrice() {
		super.initViewPrice();
		intiViewFreight();
	}
	
	/**
	 * 初始化运费
	 */
	protected void intiViewFreight() {
		LinearLayout freightLayoutContainer = (LinearLayout)findViewByIdExist(R.id.freightLayoutContainer);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The side margins and the top margin both use ir_gap_small, and the bottom margin is 0.
		int orderDetailLabelMargin = getResources().getDimensionPixelSize(R.dimen.ir_gap_small);
		int gap = getResources().getDimensionPixelSize(R.dimen.ir_gap_small);
		layoutParams.setMargins(orderDetailLabelMargin, gap, orderDetailLabelMargin, 0);
		View freightView = inflate(R.layout.order_detail_freight_layout);
		freightLayoutContainer.addView(freightView, layoutParams);
		// These lookups run after the inflated view has been added to the container, so they
		// search a layout that already holds it.
		freightLayout = findViewByIdExist(R.id.freightLayout);
		tvFreightDesc = (TextView) findViewByIdExist(R.id.tvFreightDesc);
	}
	
	/**
	 * 数据赋值和逻辑
	 */
	@Override
	protected void toUpdateViewPrice(OrderDetailVo orderDetailVo) {
		super.toUpdateViewPrice(orderDetailVo);
		toUpdateViewFreight();
	}
	
	/**
	 * 更新运费
	 */
	protected void toUpdateViewFreight() {
		// Posted through runOnUiThreadSafety, and it reads the model when it runs.
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				if(isOrderFreight()){
					freightLayout.setVisibility(View.VISIBLE);
					ViewUtils.setText(tvFreightDesc, getOrderDetailVo().getFreightDesc(getActivity()));
				}else{
					freightLayout.setVisibility(View.GONE);
				}
			}
		});
	}
	
	/**
	 * 运费功能是否开启？
	 */
	protected boolean isOrderFreight() {
		return getUserManager().isOrderFreightEnable();
	}

}
