/*
 * Shows order list results for a date range passed in through extras, acting as the argument
 * source for order list fragments: it supplies the two dates and no keyword or order type.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.corp.fragment.IOrderListFragmentArgSource;

import java.util.Date;

public class OrderSearchResultListActivity extends BaseNotMainActivity implements IOrderListFragmentArgSource {


	/**
	 * These are the extra keys, so the sender must put Date values under these same names.
	 */
	public static final String BEGIN_DATE = "beginDate";
	public static final String END_DATE = "endDate";
	
	@Override
	public void initExtras() {
		super.initExtras();
		
		// 缓存参数
		setExtrasCache(BEGIN_DATE);
		setExtrasCache(END_DATE);
	}
	
	@Override
	public Date getBeginDate() {
		return (Date) getCache(BEGIN_DATE);
	}
	
	@Override
	public String getKeyword() {
		return null;
	}

	@Override
	public Integer getOrderType() {
		return null;
	}
	
	@Override
	public Date getEndDate() {
		return (Date) getCache(END_DATE);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.order_search_result_list_activity;
	}

	@Override
	protected void onReceiveOrderUpdated(OrderDetailVo order) {
		super.onReceiveOrderUpdated(order);
		// Asks the fragments, by the method name toUpdateViewItem, to refresh the row for this
		// order's item.
		invokeFragmentsMethod("toUpdateViewItem", order.getOrderItemVo());
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "查询结果";
	}
	
}
