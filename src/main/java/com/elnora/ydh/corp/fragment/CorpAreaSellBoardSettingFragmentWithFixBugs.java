/*
 * Reads the settings object from the host CorpAreaSellBoardSettingActivity instead of the model
 * field, and on search hands it back through onResultOk.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;

import com.elnora.ydh.corp.CorpAreaSellBoardSettingActivity;

public class CorpAreaSellBoardSettingFragmentWithFixBugs extends CorpAreaSellBoardSettingFragmentWithCore {

	@Override
	public Object getModel() {
		// Every getCorpAreaSellBoardSettingVo call in the superclass now reads the activity's
		// object, not the value that afterViews stored with setModel.
		return getCorpAreaSellBoardSettingActivity().getCorpAreaSellBoardSettingVo();
	}
	
	private CorpAreaSellBoardSettingActivity getCorpAreaSellBoardSettingActivity(){
		return (CorpAreaSellBoardSettingActivity) getActivity();
	}
	
	@Override
	protected void onClickSearch(View v) {
		// Replaces the superclass's check, save, broadcast and finish steps.
		getCorpAreaSellBoardSettingActivity().onResultOk(getCorpAreaSellBoardSettingVo());
	}
	
}
