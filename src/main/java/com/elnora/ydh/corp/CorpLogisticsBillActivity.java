/*
 * Logistics bill screen: the bill arrives as an extra, is cached in initExtras, and is replaced
 * and redrawn whenever an order update is received.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.LogisticsBillActivityWithBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.corp.fragment.CorpLogisticsBillFragment;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;

/**
 * 物流清单
 */
public class CorpLogisticsBillActivity extends LogisticsBillActivityWithBase {
	public static final String ALL_LOGISTICS_BILL_VO = "allLogisticsBillVo";

	/**
	 * Uses a plain startActivity, so no result comes back to the calling fragment.
	 */
	public static void startFromFragment(Fragment fragment, AllLogisticsBillVo allLogisticsBill) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), CorpLogisticsBillActivity.class);
		intent.putExtra(ALL_LOGISTICS_BILL_VO, allLogisticsBill);
		fragment.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_logisticsbill_activity;
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(ALL_LOGISTICS_BILL_VO);
	}
	
	public AllLogisticsBillVo getAllLogisticsBillVo() {
		return (AllLogisticsBillVo) getCache(ALL_LOGISTICS_BILL_VO);
	}
	
	@Override
	protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		super.onReceiveOrderUpdated(orderDetailVo);
		
		/*更新数据*/
		AllLogisticsBillVo allLogisticsBillVo = orderDetailVo.getAllLogisticsBill();
		// Overwrites the cached bill so getAllLogisticsBillVo returns the updated one. The refresh
		// below then casts the first fragment in the manager's list, so that entry must be a
		// CorpLogisticsBillFragment.
		setCache(ALL_LOGISTICS_BILL_VO, allLogisticsBillVo);
		
		/*更新界面*/
		((CorpLogisticsBillFragment)getSupportFragmentManager().getFragments().get(0)).toRefreshView();
	}

}
