package com.elnora.ydh.corp.fragment;

/**
 * Concrete area settings screen; all of its behaviour is inherited from
 * CorpAreaSellBoardSettingFragmentWithFixBugs.
 */
public class CorpAreaSellBoardSettingFragment extends
		CorpAreaSellBoardSettingFragmentWithFixBugs {

}
