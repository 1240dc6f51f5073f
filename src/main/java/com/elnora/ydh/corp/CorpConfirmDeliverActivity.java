/*
 * Carries a bill number and a list of logistics entries into a screen titled for entering
 * logistics information. The getters return these values from the activity's extras cache.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragmentForCorp;
import com.elnora.ydh.agents.o.so.LogisticsParam;

import java.util.ArrayList;

public class CorpConfirmDeliverActivity extends BaseActivityWithRelativeFragmentForCorp {
	public static final String ORDER_NUM = "orderNum";
	public static final String BILL_NUM = "billNum";
	public static final String BILL_ENTRIES = "billEntries";

	public static void startForResult(Fragment fragment, String billNum,ArrayList<LogisticsParam> billEntries) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), CorpConfirmDeliverActivity.class);
		intent.putExtra(BILL_ENTRIES, billEntries);
		intent.putExtra(BILL_NUM, billNum);
		
		// Started through the fragment, so the result for request code 1036 comes back to that
		// fragment's onActivityResult.
		fragment.startActivityForResult(intent, 1036);
	}
	

	@Override
	protected CharSequence getTitleDesc() {
		return "填写物流信息";
	}
	
	public String getBillNum(){
		return (String) getCache(BILL_NUM);
	}
	
	public String getOrderNum(){
		return (String) getCache(ORDER_NUM);
	}
	
	public ArrayList<LogisticsParam> getBillEntries() {
		return (ArrayList<LogisticsParam>) getCache(BILL_ENTRIES);
	}
}
