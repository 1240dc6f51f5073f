/*
 * Search result screen whose title comes from the criteria object. toHereFromFragment puts an
 * OrderSearchCriteriaWithTitleVo under the shared criteria key and an optional OrderVo under
 * ORDER_VO. Once the views are built, a passed OrderVo makes the embedded result fragment show its
 * content and fill itself from that order directly. Without one, only a debug line is logged.
 * getTitleDesc reads the title from the cached criteria.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.OrderVo;
import com.elnora.ydh.corp.fragment.CorpOrderSearchResultListWithTitleFragment;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaWithTitleVo;

public class CorpOrderSearchResultListWithTitleActivity extends BaseCorpOrderSearchResultListActivity {

	public static void toHereFromFragment(Fragment fragment, OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo, OrderVo orderVo) {
		Intent intent =  new Intent();
		intent.setClass(fragment.getActivity(), CorpOrderSearchResultListWithTitleActivity.class);
		// Same key as the other result screens; getOrderSearchCriteriaWithTitleVo reads it back
		// and casts it to the titled type.
		intent.putExtra("OrderSearchCriteriaVo", orderSearchCriteriaWithTitleVo);
		intent.putExtra(ORDER_VO, orderVo);
		fragment.startActivity(intent);
	}

	public static void toHereFromFragment(Fragment fragment, OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo) {
		toHereFromFragment(fragment, orderSearchCriteriaWithTitleVo, null);
	}
	
	public OrderVo getOrderVo(){
		return (OrderVo)getCache(ORDER_VO);
	}
	
	public static final String ORDER_VO = "orderVo";
	
	@Override
	public void afterViews() {
		super.afterViews();
		toInitModelAndView();
	}
	
	private void toInitModelAndView(){
		// 数据已经缓存下来了
		OrderVo orderVo = getOrderVo();
		if (orderVo != null) {
			this.debug("订单数据不为空");
			// showContent runs first so the fragment's content view is visible before it is filled
			// from the passed order.
			getCorpOrderSearchResultListWithTitleFragment().showContent();
			getCorpOrderSearchResultListWithTitleFragment().toUpdateModelAndView(orderVo);
		} else {
			this.debug("订单数据为空");
		}
		
	}

	private CorpOrderSearchResultListWithTitleFragment getCorpOrderSearchResultListWithTitleFragment() {
		// Looked up again on every call by its layout id, not kept in a field.
		return (CorpOrderSearchResultListWithTitleFragment) getSupportFragmentManager().findFragmentById(R.id.orderSearchResultListFragment);
	}
	
	@Override
	protected CharSequence getTitleDesc(){
		OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo = getOrderSearchCriteriaWithTitleVo();
		// The title comes straight from the criteria object passed by toHereFromFragment, which is
		// read here without a null check.
		return orderSearchCriteriaWithTitleVo.getTitle();
	}
	
	public OrderSearchCriteriaWithTitleVo getOrderSearchCriteriaWithTitleVo(){
		return (OrderSearchCriteriaWithTitleVo)getCache("OrderSearchCriteriaVo");
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_order_search_result_list_with_title_activity;
	}
}
