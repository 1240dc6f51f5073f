/*
 * Order search result list whose criteria come from one OrderSearchCriteriaVo passed as an intent
 * extra. initExtras moves that extra into the cache under ORDER_SEARCH_CRITERIA_VO, and every
 * overridden getter reads the keyword, date range or order type back out of it.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.OrderSearchResultListActivity;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaVo;

import java.util.Date;

public class BaseCorpOrderSearchResultListActivity extends
		OrderSearchResultListActivity {
	public static final String ORDER_SEARCH_CRITERIA_VO = "OrderSearchCriteriaVo";
	@Override
	public void initExtras() {
		super.initExtras();
		// Must run before any getter, since each getter reads the cached criteria.
		setExtrasCache(ORDER_SEARCH_CRITERIA_VO);
		
	}
	private OrderSearchCriteriaVo getOrderSearchCriteriaVo() {
		return (OrderSearchCriteriaVo) getCache(ORDER_SEARCH_CRITERIA_VO);
	}

	@Override
	public String getKeyword() {

		return getOrderSearchCriteriaVo().getKeyword();
	}

	@Override
	public Date getBeginDate() {
		return  getOrderSearchCriteriaVo().getBeginDate();
	}

	@Override
	public Date getEndDate() {
		return getOrderSearchCriteriaVo().getEndDate();
	}

	@Override
	public Integer getOrderType() {
		return getOrderSearchCriteriaVo().getOrderType();
	}
}
