/*
 * Makes the settings screen edit the host activity's CorpGoodsSellBoardSettingVo and hand it back
 * through onResultOk.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;

import com.elnora.ydh.corp.CorpGoodsSellBoardSettingActivity;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;

public class CorpGoodsSellBoardSettingFragmentWithFixBugs extends CorpGoodsSellBoardSettingFragmentWithCore{
	@Override
	protected CorpGoodsSellBoardSettingVo getCorpGoodsSellBoardSettingVo() {
		return getCorpGoodsSellBoardSettingActivity().getCorpGoodsSellBoardSettingVo();
	}
	
	protected CorpGoodsSellBoardSettingActivity getCorpGoodsSellBoardSettingActivity(){
		return (CorpGoodsSellBoardSettingActivity)getActivity();
	}
	
	@Override
	protected void onClickSearch(View v) {
		//将设置结果交给所在的Activity
		getCorpGoodsSellBoardSettingActivity().onResultOk(getCorpGoodsSellBoardSettingVo());
	}
}
