/*
 * Narrows the retailer list to a search. Every filter hook is overridden to read the
 * SearchRetailerCriteriaVo held by the hosting CorpRetailerSearchResultActivity. As a result, both
 * refresh and load-more send the same criteria. The criteria are read from the activity on every
 * query.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.ydh.corp.CorpRetailerSearchResultActivity;
import com.elnora.ydh.corp.o.vo.SearchRetailerCriteriaVo;

/**
 * 零售商查询结果列表
 */
public class CorpRetailerSearchResultFragment extends CorpRetailerFragmentWithCore {
	
	private CorpRetailerSearchResultActivity getCorpRetailerSearchResultActivity() {
		return (CorpRetailerSearchResultActivity) getActivity();
	}
	@Override
	protected String getCustomerStatus() {
		SearchRetailerCriteriaVo searchRetailerCriteriaVo = getSearchRetailerCriteriaVo();
		return searchRetailerCriteriaVo.getCustomerStatusTypeString();
	}
	protected SearchRetailerCriteriaVo getSearchRetailerCriteriaVo() {
		return getCorpRetailerSearchResultActivity().getSearchRetailerCriteriaVo();
	}
	@Override
	protected String getName() {
		// The single code-or-name criterion is sent as the name filter.
		return getSearchRetailerCriteriaVo().getCodeOrName();
	}
	@Override
	protected Long getCustomertypeId() {
		return getSearchRetailerCriteriaVo().getCustomertypeId();
	}
	
	@Override
	protected Long getProvinceId() {
		return getSearchRetailerCriteriaVo().getProvinceId();
	}
	@Override
	protected Long getCityId() {
		return getSearchRetailerCriteriaVo().getCityId();
	}
	@Override
	protected Long getDistrictId() {
		return getSearchRetailerCriteriaVo().getDistrictId();
	}
	@Override
	public Long getCountryId() {
		return getSearchRetailerCriteriaVo().getCountryId();
	}
}
