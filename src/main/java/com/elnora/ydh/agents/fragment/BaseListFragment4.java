/*
 * Like BaseListFragment3 but without building rows: the screen layout comes from AppHelper by
 * class, the row layout from the class simple name plus "_item", and load-more returns null unless
 * overridden.
 */
package com.elnora.ydh.agents.fragment;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.ArrayList;

abstract public class BaseListFragment4 extends BaseListFragment2 {

	@Override
	public int getLayoutId() {
		int layoutId = getLayoutIdByClass();
		return layoutId;
	}

	protected int getLayoutIdByClass() {
		int layout = AppHelper.getLayoutIdByClass(getAppContext(), getClass());
		return layout;
	}

	@Override
	public ArrayList doInBackgroundLoadMore() {
		return null;
	}

	protected int getResViewItem() {
		return getItemLayoutIdByClass();
	}

	protected int getItemLayoutIdByClass() {
		String convertPascalToLayoutName = StringUtils.convertPascalToLayoutName(getClass().getSimpleName());
		int layout = getResources().getIdentifier(convertPascalToLayoutName + "_item", "layout", getActivity().getPackageName());
		return layout;
	}
}
