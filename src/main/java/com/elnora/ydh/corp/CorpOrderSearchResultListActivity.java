/*
 * Result list for an order search. start puts the given criteria under the "OrderSearchCriteriaVo"
 * extra and opens this screen, which differs from its base class only by its layout.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaVo;

public class CorpOrderSearchResultListActivity extends BaseCorpOrderSearchResultListActivity{
	
	public static void start(Activity activity, OrderSearchCriteriaVo orderSearchCriteriaVo){
		Intent intent = new Intent();
		intent.setClass(activity, CorpOrderSearchResultListActivity.class);
		intent.putExtra("OrderSearchCriteriaVo", orderSearchCriteriaVo);
		activity.startActivity(intent);
	}
	
	@Override
	public int getLayoutId(){
		return R.layout.corp_order_search_result_list_activity;
	}	
	
}
