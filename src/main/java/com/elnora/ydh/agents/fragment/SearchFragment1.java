/*
 * Merged-goods product list whose name comes from the hosting SearchActivity. The cast fails under
 * any other activity.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.SearchActivity;

public class SearchFragment1 extends BaseCommodityListFragmentWithMergeGoods {

	@Override
	protected String getName() {
		SearchActivity searchActivity = (SearchActivity) getActivity();
		return searchActivity.getName();
	}

}
