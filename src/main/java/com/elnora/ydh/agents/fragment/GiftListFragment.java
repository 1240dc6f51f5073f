/*
 * Shows the gift list held by GiftListActivity as one non-paged list. Refresh just returns the
 * activity's list, which is used as the list data as it stands, and each row is drawn by
 * getViewItemGift. Pulling is disabled, the page size is Integer.MAX_VALUE, and load-more returns
 * null, so no further pages are fetched.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.sdk.o.IGift;
import com.elnora.ydh.agents.GiftListActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;

import java.util.ArrayList;

public class GiftListFragment extends BaseListFragment2 {

	@Override
	public int getLayoutId() {
		return R.layout.common_list_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
	}

	@Override
	protected void initViewListView(View root) {
		super.initViewListView(root);
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	protected ArrayList<IGift> doInBackgroundRefresh() {
		// Makes no request; it returns the list already held by the activity.
		return getModel();
	}

	@Override
	protected ArrayList getListDataFromModel(Object t) {
		return (ArrayList) t;
	}

	@Override
	protected ArrayList<IGift> getModel() {
		return getGiftListActivity().getModel();
	}

	protected GiftListActivity getGiftListActivity() {
		return ((GiftListActivity) getActivity());
	}

	@Override
	protected int getPageSize() {
		return Integer.MAX_VALUE;
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		return getViewItemGift(position, convertView, (IGift) internalListAdapter.getItem(position));
	}

	@Override
	public ArrayList<ICommodityListItemEditable> doInBackgroundLoadMore() {
		// Returns null because the whole list was given at refresh.
		return null;
	}
}
