/*
 * Opened by start with the criteria under "OrderSearchCriteriaVo". It has the same base class and
 * layout as CorpOrderSearchResultListActivity and differs only in being a separate activity class.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaVo;

public class CorpOrderSearchResultListFromCustomerActivity extends BaseCorpOrderSearchResultListActivity{
	
	public static void start(Activity activity, OrderSearchCriteriaVo orderSearchCriteriaVo){
		Intent intent = new Intent();
		intent.setClass(activity, CorpOrderSearchResultListFromCustomerActivity.class);
		intent.putExtra("OrderSearchCriteriaVo", orderSearchCriteriaVo);
		activity.startActivity(intent);
	}
	
	@Override
	public int getLayoutId(){
		return R.layout.corp_order_search_result_list_activity;
	}	
}
