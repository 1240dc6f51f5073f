/*
 * Lists a customer's receipt contacts (contact name, mobile and address) in one unpaged,
 * non-pullable list. The data is not loaded by this fragment. Refresh returns the ReceiptInfoVo
 * that the host CorpReceiptInfoActivity already holds, so the host must be that activity. Rows
 * reuse their views through a ViewHolder kept in each row's tag.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoVo;
import com.elnora.ydh.corp.CorpReceiptInfoActivity;

import java.util.ArrayList;

public class CorpReceiptInfoFragment extends BaseListFragment2 {

	
	@Override
	public int getLayoutId() {
		return R.layout.corp_receiptinfo_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
	}
	
	@Override
	protected void initViewListView(View v) {
		super.initViewListView(v);
		// Pull-to-refresh is turned off, so the list shows only what refresh returns from the
		// host.
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	
	@Override
	protected ReceiptInfoVo doInBackgroundRefresh() {
		return getReceiptInfoVo();
	}
	
	private ReceiptInfoVo getReceiptInfoVo() {
		return ((CorpReceiptInfoActivity)getActivity()).getReceiptInfoVo();
	}

	@Override
	protected View getViewItem(int position, View convertView,ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		ViewHolder viewHolder;
		// A new row view is inflated only when no recycled view is given. The holder is then
		// stored in the view's tag, so recycled rows skip the findViewById lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflate(R.layout.corp_receiptinfo_listitem_layout);
			viewHolder.tvContact = (TextView) convertView.findViewById(R.id.tvContact);
			viewHolder.tvMobile = (TextView) convertView.findViewById(R.id.tvMobile);
			viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
			convertView.setTag(viewHolder);
		}

		// The holder is read back from the tag for both new and recycled views.
		viewHolder = (ViewHolder) convertView.getTag();
		
		ReceiptInfoItemVo item = (ReceiptInfoItemVo) internalListAdapter.getItem(position);

		ViewUtils.setText(viewHolder.tvContact, item.getContact());
		ViewUtils.setText(viewHolder.tvMobile, item.getMobile());
		ViewUtils.setText(viewHolder.tvAddress, item.getAddress());
		
		return convertView;
	}

	@Override
	protected int getPageSize() {
		return Integer.MAX_VALUE;//不分页
	}
	
	@Override
	public  ArrayList<ReceiptInfoItemVo> doInBackgroundLoadMore() {
		// Load-more always returns an empty list, so no rows are ever added after refresh.
		return new ArrayList<>();//不分页
	}
	
	class ViewHolder {
		public TextView tvContact;
		public TextView tvMobile;
		public TextView tvAddress;
	}
}
