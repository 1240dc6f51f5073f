/*
 * Carries one AllLogisticsBillVo from the caller's intent extra into the activity cache, where the
 * list fragment reads it, and replaces it whenever an updated order arrives. Callers enter through
 * either toHereFromFragment; the list-based one wraps its items as deliver bills first.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.fragment.LogisticsBillFragment;
import com.elnora.ydh.agents.o.vo.LogisticsBillListVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;

/**
 * 代理商的物流清单（确认收货）。订单的全部物流单作为参数传入，
 * 布局中的 LogisticsBillFragment 通过 getAllLogisticsBillVo 读取。
 * 订单更新后（例如确认收货）用新订单的物流单刷新列表。
 */
public class LogisticsBillActivity extends LogisticsBillActivityWithBase {

	/**
	 * Used both as the intent extra key and as the cache key, so getAllLogisticsBillVo finds what
	 * the caller passed.
	 */
	public static final String ALL_LOGISTICS_BILL_VO = "allLogisticsBillVo";

	public static void toHereFromFragment(Fragment fragment, AllLogisticsBillVo allLogisticsBillVo) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), LogisticsBillActivity.class);
		intent.putExtra(ALL_LOGISTICS_BILL_VO, allLogisticsBillVo);
		fragment.startActivity(intent);
	}

	/**
	 * 只有发货单列表时（旧的订单详情），这些单据作为派送中的物流单显示
	 */
	public static void toHereFromFragment(Fragment fragment, LogisticsBillListVo logisticsBillListVo) {
		// A null list still opens the screen, with an empty AllLogisticsBillVo.
		AllLogisticsBillVo allLogisticsBillVo = new AllLogisticsBillVo();
		if (logisticsBillListVo != null) {
			allLogisticsBillVo.setDeliverBills(logisticsBillListVo.getItemList());
		}
		toHereFromFragment(fragment, allLogisticsBillVo);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Copies the extra into the cache under the same key, after the base has read its own
		// extras.
		setExtrasCache(ALL_LOGISTICS_BILL_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.logistics_bill_activity;
	}

	public AllLogisticsBillVo getAllLogisticsBillVo() {
		return (AllLogisticsBillVo) getCache(ALL_LOGISTICS_BILL_VO);
	}

	@Override
	protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		super.onReceiveOrderUpdated(orderDetailVo);
		// A null order, or an order without bills, leaves the cache and the shown list unchanged.
		AllLogisticsBillVo allLogisticsBillVo = orderDetailVo == null ? null : orderDetailVo.getAllLogisticsBill();
		if (allLogisticsBillVo != null) {
			// 先换数据再刷新，列表刷新时从这里读取
			setCache(ALL_LOGISTICS_BILL_VO, allLogisticsBillVo);
			LogisticsBillFragment logisticsBillFragment = getLogisticsBillFragment();
			// The fragment is looked up by layout id and may be absent; the refresh is then
			// skipped.
			if (logisticsBillFragment != null) {
				logisticsBillFragment.toRefreshView();
			}
		}
	}

	private LogisticsBillFragment getLogisticsBillFragment() {
		return (LogisticsBillFragment) getSupportFragmentManager().findFragmentById(R.id.logisticsBillFragment);
	}
}
