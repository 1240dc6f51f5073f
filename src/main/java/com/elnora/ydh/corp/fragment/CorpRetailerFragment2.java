/*
 * Swaps in the corp_retailer_fragment_2 layout, keeping the permission check and list setup of its
 * parent.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;

import com.elnora.ydh.agents.R;

public class CorpRetailerFragment2 extends CorpRetailerFragment1{
	@Override
	public int getLayoutId() {
		return R.layout.corp_retailer_fragment_2;
	}
	
	@Override
	protected void initViewListView(View v) {
		super.initViewListView(v);
	}
	
}
