/*
 * Confirm-deliver screen that receives one logistics bill group item through toHere and exposes it
 * through getLogisticsBillGroupItemVo from the extras cache. The title comes from the
 * text_confirm_deliver string resource.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragmentForCorp;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;

public class CorpConfirmDeliverInOutStorageActionActivity extends BaseActivityWithRelativeFragmentForCorp {
	private static final String LOGISTICS_BILL_GROUP_ITEM_VO = "logisticsBillGroupItemVo";


	@Override
	protected CharSequence getTitleDesc() {
		return getString(R.string.text_confirm_deliver);
	}

	public static void toHere(Activity activity,LogisticsBillGroupItemVo logisticsBillGroupItemVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpConfirmDeliverInOutStorageActionActivity.class);
		intent.putExtra(LOGISTICS_BILL_GROUP_ITEM_VO, logisticsBillGroupItemVo);
		// Plain startActivity, so no result is returned to the opener.
		activity.startActivity(intent);
	}

	public LogisticsBillGroupItemVo getLogisticsBillGroupItemVo() {
		return (LogisticsBillGroupItemVo) getCache(LOGISTICS_BILL_GROUP_ITEM_VO);
	}

}
