/*
 * Derives layout resource ids from the runtime class's simple name via
 * StringUtils.convertPascalToLayoutName, so a subclass can rely on layouts named after it.
 */
package com.elnora.ydh.agents.fragment;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.fragment.base.BaseFragment;

abstract public class BaseFragmentTrunk1 extends BaseFragment {

	/**
	 * getIdentifier returns 0 when no layout has the derived name; the item variant adds the
	 * suffix "_item".
	 */
	protected int getLayoutIdByClass() {
		String convertPascalToLayoutName = StringUtils.convertPascalToLayoutName(getClass().getSimpleName());
		int layout = getResources().getIdentifier(convertPascalToLayoutName, "layout", getActivity().getPackageName());
		return layout;
	}

	protected int getItemLayoutIdByClass() {
		String convertPascalToLayoutName = StringUtils.convertPascalToLayoutName(getClass().getSimpleName());
		int layout = getResources().getIdentifier(convertPascalToLayoutName + "_item", "layout", getActivity().getPackageName());
		return layout;
	}

}
