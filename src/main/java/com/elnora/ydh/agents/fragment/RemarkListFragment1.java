/*
 * Shows an order's remarks as one unpaged list, with its data taken from the hosting
 * RemarkListActivity's model. Both refresh and load-more read that same model, and the pull
 * gesture is switched off. Each row is drawn by the inherited order-remark row builder, fed with
 * the remark that the list item wraps.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.RemarkListActivity;
import com.elnora.ydh.agents.fragment.base.BaseListFragment;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore;
import com.elnora.ydh.agents.o.vo.RemarkListItemVo;
import com.elnora.ydh.agents.o.vo.RemarkListVo;

import java.util.ArrayList;

public class RemarkListFragment1 extends BaseListFragment<RemarkListVo, RemarkListItemVo> {
	
	@Override
	public int getLayoutId() {
		return R.layout.common_list_fragment;
	}
	
	@Override
	public void initViews() {
		super.initViews();
	}
	
	
	@Override
	protected void initViewListView(View v) {
		super.initViewListView(v);
		// Turns off the pull gesture on the list view that the superclass has just set up.
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}
	
	
	@Override
	protected RemarkListVo doInBackgroundRefresh() {
		return getModel();
	}

	@Override
	protected RemarkListVo getModel() {
		return getRemarkListActivity().getModel();
	}

	protected RemarkListActivity getRemarkListActivity() {
		// The cast throws ClassCastException if any other activity hosts this fragment.
		return (RemarkListActivity) getActivity();
	}

	@Override
	protected View getViewItem(int position, View convertView,ViewGroup parent, BaseListFragmentWithCore<RemarkListVo, RemarkListItemVo>.InternalListAdapter internalListAdapter) {
		// Each adapter item wraps an order remark, and only that remark is passed on to the row
		// builder.
		return getViewItemOrderRemark(position, convertView, ((RemarkListItemVo) internalListAdapter.getItem(position)).getOrderRemarkVo());
	}
	
	
	@Override
	protected int getPageSize() {
		// The page size is effectively unlimited, so the whole remark list counts as a single
		// page.
		return Integer.MAX_VALUE;
	}
	
	@Override
	public ArrayList<RemarkListItemVo> doInBackgroundLoadMore() {
		// Load-more returns the activity model's full item list again, not a next page.
		return getModel().getItemList();
	}
	
}
