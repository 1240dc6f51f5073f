/*
 * Lists retailers page by page through getCorpManager().getRetailerVo. The query takes filter
 * hooks that all return null here, so subclasses can narrow it. Refresh asks for page 1 and
 * returns the whole result object. Load-more asks for getNextPage() and returns only the item
 * list. Tapping a row with a positive id runs a background task that fetches that customer's
 * receipt info, attaches it to the customer and opens the customer detail activity.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.ReceiptInfoVo;
import com.elnora.ydh.corp.CorpCustomerDetailActivity;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

import java.util.ArrayList;

public class CorpRetailerFragmentWithCore extends BaseListFragment2 {
	
	/**
	 * Caches a row's four text views in the row view's tag, so a recycled row skips the
	 * findViewById calls.
	 */
	protected class ViewHolder {
		public TextView tvName;
		public TextView tvArea;
		public TextView tvCustomerTypeName;
		public TextView tvCustomerStatusName;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_retailer_fragment;
	}
	
	@Override
	protected Object doInBackgroundRefresh() {
		// Always page 1. The filter hooks are passed in the same order as in
		// doInBackgroundLoadMore, so refresh and paging query the same set.
		return getCorpManager().getRetailerVo(1, 
				getPageSize(), 
				getCustomerStatus(),
				getCustomertypeId(),
				getName(),
				getProvinceId(),
				getCityId(),
				getDistrictId(),
				getCountryId());
	}

	/**
	 * The filter hooks in this class return null, so each filter is sent as null.
	 * CorpRetailerFragmentWithCore's subclass CorpRetailerSearchResultFragment overrides them from
	 * its search criteria.
	 */
	protected Long getDistrictId() {
		return null;
	}

	protected Long getCityId() {
		return null;
	}

	protected Long getProvinceId() {
		return null;
	}

	protected String getName() {
		return null;
	}

	protected Long getCustomertypeId() {
		return null;
	}

	protected String getCustomerStatus() {
		return null;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, final long id) {
		debug("onListItemClick.id=" + id);
		// Rows whose id is zero or below do nothing.
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				if (id > 0) {
					GetCustomerDetailTask getCustomerDetailTask = new GetCustomerDetailTask();
					// The customer is found by adapter id rather than position, so rows placed
					// above the data, such as the header in CorpRetailerFragmentWithHeader, do not
					// shift which customer is taken.
					getCustomerDetailTask.corpCustomerVo = (CorpCustomerVo) getInternalListAdapter().getItemById(id);
					executeNetTask(getCustomerDetailTask);
				}
			}
		});
	}
	
	/**
	 * corpCustomerVo must be set before execution. doInBackground fills receiptInfoVo, then
	 * onSuccessAction stores it on the customer and navigates.
	 */
	private class GetCustomerDetailTask extends BaseFragmentWithTaskCache.BaseActionTask {
		private CorpCustomerVo corpCustomerVo;
		private ReceiptInfoVo receiptInfoVo;
		@Override
		protected int getActionRes() {
			return R.string.text_action_getcustomerdetail;
		}

		@Override
		protected void onSuccessAction() {
			corpCustomerVo.setReceiptInfoVo(receiptInfoVo);
			jumpToCorpCustomerDetailActivity(corpCustomerVo);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Page 1 with Integer.MAX_VALUE as page size requests every receipt entry for this
			// customer in one call.
			receiptInfoVo = getUserManager().getReceiptInfoVo(1, Integer.MAX_VALUE, corpCustomerVo.getId());
			return true;
		}
	}
	
	/**
	 * Country filter hook. It is public, unlike the other hooks, and returns null here.
	 */
	public Long getCountryId() {
		return null;
	}

	protected void jumpToCorpCustomerDetailActivity(CorpCustomerVo corpCustomerVo) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CorpCustomerDetailActivity.class);
		// The customer, now carrying its receipt info, is sent under the key "CorpCustomerVo".
		// putExtra accepts it only as a Serializable or Parcelable value.
		intent.putExtra("CorpCustomerVo", corpCustomerVo);
		startActivity(intent);
	}
	
	@Override
	protected View getViewItem(int position, View convertView,
			ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// A row is inflated and its holder built only when there is no recycled view. Otherwise
		// the holder stored in the tag is reused.
		if(convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView =  getActivity().getLayoutInflater().inflate(R.layout.corp_retailer_listitem_layout, null);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvArea = (TextView) convertView.findViewById(R.id.tvArea);
			viewHolder.tvCustomerTypeName = (TextView) convertView.findViewById(R.id.tvCustomerTypeName);
			viewHolder.tvCustomerStatusName = (TextView) convertView.findViewById(R.id.tvCustomerStatusName);
			convertView.setTag(viewHolder);
		}
		
		CorpCustomerVo item = (CorpCustomerVo) internalListAdapter.getItem(position);
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		
		ViewUtils.setText(viewHolder.tvName, item.getName());
		ViewUtils.setText(viewHolder.tvArea, item.getArea());
		ViewUtils.setText(viewHolder.tvCustomerTypeName, item.getCustomerTypeName());
		ViewUtils.setText(viewHolder.tvCustomerStatusName, item.getCustomerStatusName());
		return convertView;
	}

	@Override
	protected ArrayList doInBackgroundLoadMore() {
		// Uses the same filters as refresh but asks for getNextPage(), and returns only the item
		// list for the base class to append.
		return getCorpManager().getRetailerVo(getNextPage(), 
				getPageSize(), 
				getCustomerStatus(),
				getCustomertypeId(),
				getName(),
				getProvinceId(),
				getCityId(),
				getDistrictId(),
				getCountryId()).getItemList();
	}

}
