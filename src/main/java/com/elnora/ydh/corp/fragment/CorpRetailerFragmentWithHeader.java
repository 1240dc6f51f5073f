/*
 * Adds a header row above the retailer list. The header's two labels are built from
 * getCompanyOrderName(): the name followed by "查询", and "全部" followed by the name. Tapping the
 * header's search area opens the retailer search activity.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.CorpSearchRetailerActivity;

public class CorpRetailerFragmentWithHeader extends CorpRetailerFragmentWithCore {
	protected View vHeader;
	
	@Override
	public void initViews() {
		// The parent setup runs first because initViewListHeader uses getListView() to attach the
		// header.
		super.initViews();
		initViewListHeader();
	}
	protected void initViewListHeader() {
		vHeader = inflate(R.layout.corp_retailer_listheader_layout);
		getListView().addHeaderView(vHeader);
		
		String companyOrderName = getCompanyOrderName();
		TextView tvSearch = (TextView) vHeader.findViewById(R.id.tvSearch);
		ViewUtils.setText(tvSearch, companyOrderName + "查询");
		
		TextView tvAll = (TextView) vHeader.findViewById(R.id.tvAll);
		ViewUtils.setText(tvAll, "全部" + companyOrderName);
		View llSearch = vHeader.findViewById(R.id.llSearch);
		llSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickSearchRetailer();
			}
		});
	}
	
	protected void onClickSearchRetailer() {
		// The jump is wrapped in onEvent, tagged "onClickSearchRetailer", rather than started
		// directly from the click listener.
		onEvent(new Runnable() {
			@Override
			public void run() {
				jumpToSearchRetailerActivity();
			}
		}, "onClickSearchRetailer");
	}
	
	protected void jumpToSearchRetailerActivity() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CorpSearchRetailerActivity.class);
		startActivity(intent);
	}

}
