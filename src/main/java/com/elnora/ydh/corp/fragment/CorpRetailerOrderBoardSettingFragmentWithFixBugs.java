/*
 * Takes the settings model from the hosting CorpRetailerOrderBoardSettingActivity. On search it
 * hands off to that activity's onResultOk, replacing the parent's check, save and broadcast.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;

import com.elnora.ydh.corp.CorpRetailerOrderBoardSettingActivity;

public class CorpRetailerOrderBoardSettingFragmentWithFixBugs extends CorpRetailerOrderBoardSettingFragmentWithCore {
	@Override
	protected Object findModel() {
		return getActivity2().getModel();
	}

	protected CorpRetailerOrderBoardSettingActivity getActivity2() {
		return (CorpRetailerOrderBoardSettingActivity)getActivity();
	}
	
	@Override
	protected void onClickSearch(View v) {
		getActivity2().onResultOk();
	}
}
