/*
 * Lets the user pick a customer type, or "全部", and returns the choice to the calling screen. The
 * list data comes from the host CorpCustomertypeActivity rather than from a fetch. A header row
 * labelled "全部" sits above the types. A tap puts either the matching CorpCustomerTypeVo or null
 * into the result Intent under CORP_CUSTOMER_TYPE_VO, sets RESULT_OK and closes the host.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.corp.CorpCustomertypeActivity;
import com.elnora.ydh.corp.o.vo.CorpCustomerTypeVo;

import java.util.ArrayList;

public class CorpCustomertypeFragment extends BaseListFragment2{
	/**
	 * Extra key for the chosen CorpCustomerTypeVo in the result Intent; its value is null when
	 * "全部" was chosen.
	 */
	public static final String CORP_CUSTOMER_TYPE_VO = "CorpCustomerTypeVo";

	
	@Override
	public int getLayoutId() {
		return R.layout.corp_customertype_fragment;
	}
	
	@Override
	protected void initViewListView(View rootView) {
		super.initViewListView(rootView);
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
		// The header reuses the item row layout so the "全部" entry looks like the type rows.
		View headerView = getLayoutInflater(null).inflate(R.layout.corp_customertype_listitem_layout, null);
		
		ViewUtils.setText((TextView)headerView.findViewById(R.id.tvName), "全部");
		ptrListView.getRefreshableView().addHeaderView(headerView);
		
	}
	
	private CorpCustomertypeActivity getCorpCustomertypeActivity(){
		return (CorpCustomertypeActivity)getActivity();
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		CorpCustomerTypeVo item = null;
		// Android's header-wrapping adapter gives header rows an id of -1, so a tap on "全部" skips
		// the lookup and returns a null item; every positive id is looked up in the list adapter.
		if(id > 0){
			item = (CorpCustomerTypeVo)(getInternalListAdapter().getItemById(id));
		}
		
		Intent intent = new Intent();
		intent.putExtra(CORP_CUSTOMER_TYPE_VO, item);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected ArrayList doInBackgroundLoadMore() {
		return null;
	}
	
	@Override
	protected Object doInBackgroundRefresh() {
		// Types are taken from the host activity each refresh, so they must already be loaded
		// there before this list refreshes.
		return getCorpCustomertypeActivity().getCustomertypeVo();
	}
	
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// Row views are inflated once and keep their name TextView in a ViewHolder tag; recycled
		// rows only get their text reset.
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = getLayoutInflater(null).inflate(R.layout.corp_customertype_listitem_layout, null);
			viewHolder.tvName = (TextView)convertView.findViewById(R.id.tvName);
			
			convertView.setTag(viewHolder);
		} 
		
		ViewHolder viewHolder = (ViewHolder)convertView.getTag();
		CorpCustomerTypeVo corpCustomerTypeVo = (CorpCustomerTypeVo)internalListAdapter.getItem(position);
		ViewUtils.setText(viewHolder.tvName, corpCustomerTypeVo.getName());
		
		return convertView;
	}
	
	protected class ViewHolder{
		
		public TextView tvName;
		
	}
	
}
