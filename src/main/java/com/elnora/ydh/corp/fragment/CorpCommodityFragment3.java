/*
 * Overrides item creation only to call the parent, so rows still come from the merge-goods builder
 * in CorpCommodityFragmentWithMergeGoods.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;

public class CorpCommodityFragment3 extends CorpCommodityFragment2 {

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		return super.getViewItem(position, convertView, parent, internalListAdapter);
	}

}
