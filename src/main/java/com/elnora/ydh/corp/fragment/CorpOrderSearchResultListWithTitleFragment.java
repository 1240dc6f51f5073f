/*
 * Narrows the corporate order search by an audit date range and a status list. The audit dates are
 * read from the criteria object held by the host CorpOrderSearchResultListWithTitleActivity. Both
 * refresh and load-more go through the app manager, not the order manager, and pass getStatus() as
 * an extra argument.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.vo.OrderVo;
import com.elnora.ydh.corp.CorpOrderSearchResultListWithTitleActivity;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaWithTitleVo;

import java.util.ArrayList;
import java.util.Date;

public class CorpOrderSearchResultListWithTitleFragment extends CorpOrderSearchResultListFragment  {
	@Override
	protected Date getAuditBegin() {
		// The host activity must be a CorpOrderSearchResultListWithTitleActivity, or the cast
		// below throws ClassCastException.
		return getOrderSearchCriteriaWithTitleVo().getAuditBegin();
	}
	@Override
	protected Date getAuditEnd() {
		return getOrderSearchCriteriaWithTitleVo().getAuditEnd();
	}
	private OrderSearchCriteriaWithTitleVo getOrderSearchCriteriaWithTitleVo() {
		return getCorpOrderSearchResultListWithTitleActivity().getOrderSearchCriteriaWithTitleVo();
	}
	private CorpOrderSearchResultListWithTitleActivity getCorpOrderSearchResultListWithTitleActivity() {
		return (CorpOrderSearchResultListWithTitleActivity) getActivity();
	}
	
	@Override
	protected OrderVo doInBackgroundRefresh() {
		return getAppManager().getOrderVo(1, getPageSize(), getBeginDate(), getEndDate(), getOrderType(), getKeyword(), getAuditBegin(), getAuditEnd(),getStatus());
	}
	
	protected int[] getStatus() {
		// A new array of seven codes is built on each call, and a subclass can override this to
		// send a different set.
		return new int[]{0,1,2,3,4,5,6};
	}
	
	@Override
	public  ArrayList<Order> doInBackgroundLoadMore() {
		return  getAppManager().getOrderVo(getNextPage(), getPageSize(), getBeginDate(), getEndDate(), getOrderType(), getKeyword(), getAuditBegin(), getAuditEnd(),getStatus()).getItemList();
	}
	
}
