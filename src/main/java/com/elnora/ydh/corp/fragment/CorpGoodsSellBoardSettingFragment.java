/*
 * Concrete goods sales board setting fragment; it adds nothing to
 * CorpGoodsSellBoardSettingFragmentWithFixBugs.
 */
package com.elnora.ydh.corp.fragment;

public class CorpGoodsSellBoardSettingFragment extends CorpGoodsSellBoardSettingFragmentWithFixBugs{

}
