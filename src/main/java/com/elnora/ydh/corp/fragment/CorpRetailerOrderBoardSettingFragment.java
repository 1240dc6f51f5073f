/*
 * Concrete settings fragment; all its behaviour is inherited from its parent classes.
 */
package com.elnora.ydh.corp.fragment;

public class CorpRetailerOrderBoardSettingFragment extends CorpRetailerOrderBoardSettingFragmentWithFixBugs {

}
