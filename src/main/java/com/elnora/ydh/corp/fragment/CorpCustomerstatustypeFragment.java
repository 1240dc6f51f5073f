/*
 * Lets the user pick one of four fixed customer status options and returns the choice to the
 * calling screen. doInBackgroundRefresh builds the options in memory with no fetch, and
 * getViewItem shows each option's name. A row tap looks up the item by its row id, places it in
 * the result Intent under CUSTOMERSTATUSTYPE_ITEM_VO, sets RESULT_OK and closes the host.
 * Pull-to-refresh is disabled and load-more returns null, so the list always holds exactly the
 * four built options.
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
import com.elnora.ydh.corp.o.vo.CustomerstatustypeItemVo;
import com.elnora.ydh.corp.o.vo.CustomerstatustypeVo;

import java.util.ArrayList;

public class CorpCustomerstatustypeFragment extends BaseListFragment2{
	
	/**
	 * Extra key under which the chosen CustomerstatustypeItemVo is returned in the result Intent.
	 */
	public static final String CUSTOMERSTATUSTYPE_ITEM_VO = "CustomerstatustypeItemVo";
	
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_customerstatustype_fragment;
	}
	
	@Override
	protected void initViewListView(View rootView) {
		super.initViewListView(rootView);
		// The option list is fixed, so pulling to refresh has nothing new to load.
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}
	
	@Override
	protected ArrayList doInBackgroundLoadMore() {
		return null;
	}
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The item is found by its row id, not its position; tapping "禁用" gives id 2 and returns
		// the item whose value is 1.
		CustomerstatustypeItemVo item = (CustomerstatustypeItemVo)(getInternalListAdapter().getItemById(id));
		Intent data = new Intent();
		data.putExtra(CUSTOMERSTATUSTYPE_ITEM_VO, item);
		// The caller reads the result only after finish, so the result must be set before
		// finishing.
		setResult(Activity.RESULT_OK, data);
		finish();
	}
	
	@Override
	protected Object doInBackgroundRefresh() {
		// Options are listed as "全部", "已开通", "禁用", "未开通", with ids 4, 1, 2, 3 and values null, 0,
		// 1, -1; the display order follows insertion, not id.
		CustomerstatustypeVo customerstatustypeVo = new CustomerstatustypeVo();
		ArrayList<CustomerstatustypeItemVo> itemList = new ArrayList<>();
		{
			CustomerstatustypeItemVo item = new CustomerstatustypeItemVo();
			item.setId(4L);
			item.setName("全部");
			// Only this option carries a null value; the caller receives the null together with
			// the item.
			item.setValue(null);
			itemList.add(item);
		}
		{
			CustomerstatustypeItemVo item = new CustomerstatustypeItemVo();
			item.setId(1L);
			item.setName("已开通");
			item.setValue(0);
			itemList.add(item);
		}
		{
			CustomerstatustypeItemVo item = new CustomerstatustypeItemVo();
			item.setId(2L);
			item.setName("禁用");
			item.setValue(1);
			itemList.add(item);
		}
		{
			CustomerstatustypeItemVo item = new CustomerstatustypeItemVo();
			item.setId(3L);
			item.setName("未开通");
			item.setValue(-1);
			itemList.add(item);
		}
		
		customerstatustypeVo.setItemList(itemList);
		return customerstatustypeVo;
	}
	
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// A new row inflates the layout once and keeps its TextView in a ViewHolder tag; recycled
		// rows reuse that holder and only get their text reset.
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = getLayoutInflater(null).inflate(R.layout.corp_customerstatustype_listitem_layout, null);
			viewHolder.tvName = (TextView)convertView.findViewById(R.id.tvName);
			
			convertView.setTag(viewHolder);
		} 
		
		ViewHolder viewHolder = (ViewHolder)convertView.getTag();
		CustomerstatustypeItemVo vo = (CustomerstatustypeItemVo)internalListAdapter.getItem(position);
		ViewUtils.setText(viewHolder.tvName, vo.getName());
		
		
		return convertView;
	}
	
	protected class ViewHolder{
		
		public TextView tvName;
		
	}
	

}
