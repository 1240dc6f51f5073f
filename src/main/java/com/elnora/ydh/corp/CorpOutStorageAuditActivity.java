/*
 * Out-storage audit screen for logistics management with a fixed title. toHere passes a
 * LogisticsBillGroupItemVo under a private key, and getLogisticsBillGroupItemVo reads it back from
 * the cache.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragmentForCorp;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;

/***
 * 对应物流管理的出库审核
 */
public class CorpOutStorageAuditActivity extends BaseActivityWithRelativeFragmentForCorp{
	
	@Override
	protected CharSequence getTitleDesc(){
		return "出库审核";
	}
	
	public static void toHere(Activity activity, LogisticsBillGroupItemVo logisticsBillGroupItemVo){
		Intent intent = new Intent();
		intent.setClass(activity, CorpOutStorageAuditActivity.class);
		intent.putExtra(LOGISTICS_BILL_GROUP_ITEM_VO, logisticsBillGroupItemVo);
		activity.startActivity(intent);
	}
	
	/**
	 * Private, so only toHere and the getter use it, and both must use this same key.
	 */
	private static final String LOGISTICS_BILL_GROUP_ITEM_VO = "logisticsBillGroupItemVo";
	
	public LogisticsBillGroupItemVo getLogisticsBillGroupItemVo(){
		return (LogisticsBillGroupItemVo)getCache(LOGISTICS_BILL_GROUP_ITEM_VO);
	}
}
