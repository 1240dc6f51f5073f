/*
 * Opens the logistics company screen on behalf of a fragment that wants the result.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragmentForCorp;

public class CorpLogisticsCompanyActivity extends BaseActivityWithRelativeFragmentForCorp {

	@Override
	protected CharSequence getTitleDesc() {
		return "物流公司";
	}
	
	public static void toHere(FragmentActivity activity, Fragment fragment, int requestCodeLogisticsCompany) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpLogisticsCompanyActivity.class);
		// startActivityFromFragment delivers the result to the given fragment's onActivityResult
		// under the request code passed in.
		activity.startActivityFromFragment(fragment, intent, requestCodeLogisticsCompany);
	}

}
