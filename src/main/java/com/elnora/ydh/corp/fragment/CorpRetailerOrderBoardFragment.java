/*
 * Shows a ranked board of retailer order statistics. Its date range and customer type are read
 * from the hosting CorpRetailerOrderBoardActivity. Refresh requests page 1 and returns the whole
 * result, while load-more returns only the item list. The page size is Integer.MAX_VALUE, so one
 * request can carry the full board. Tapping a row opens that retailer's order search results for
 * the same dates.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.corp.CorpRetailerOrderBoardActivity;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.o.vo.RetailerOrderStatisticsDataItemVo;
import com.elnora.ydh.corp.o.vo.RetailerOrderStatisticsDataListVo;

import java.util.ArrayList;
import java.util.Date;

public class CorpRetailerOrderBoardFragment extends BaseListFragment2 {
	protected class ViewHolder {
		public TextView tvIndex;
		public ImageView ivPlus;
		public TextView tvName;
		public TextView tvPrice;
		public TextView tvCount;
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_retailerorderboard_fragment;
	}

	@Override
	protected ArrayList doInBackgroundLoadMore() {
		return getCorpManager().getRetailerOrderStatisticsDataListVo(getBeginDate(),
				getEndDate(),
				getCustomerTypeId(),
				getNextPage(),
				getPageSize()).getItemList();
	}
	
	/**
	 * Overrides the base page size so that the first page holds every row.
	 */
	protected int getPageSize() {
		return Integer.MAX_VALUE;
	}

	@Override
	protected Object doInBackgroundRefresh() {
		return getCorpManager().getRetailerOrderStatisticsDataListVo(getBeginDate(),
				getEndDate(),
				getCustomerTypeId(),
				1, 
				getPageSize());
	}

	private Date getEndDate() {
		return getCorpRetailerOrderBoardActivity().getEndDate();
	}

	private Date getBeginDate() {
		return getCorpRetailerOrderBoardActivity().getBeginDate();
	}

	private Long getCustomerTypeId() {
		return getCorpRetailerOrderBoardActivity().getCustomerTypeId();
	}

	private CorpRetailerOrderBoardActivity getCorpRetailerOrderBoardActivity() {
		// The cast throws ClassCastException under any other host activity. Every filter getter
		// above goes through it.
		return (CorpRetailerOrderBoardActivity)getActivity();
	}
	
	@Override
	protected View getViewItem(int position, View convertView,
			ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		if(convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView =  inflate(R.layout.corp_goodssellboard_listitem_layout);
			viewHolder.tvIndex = (TextView) convertView.findViewById(R.id.tvIndex);
			viewHolder.ivPlus = (ImageView) convertView.findViewById(R.id.ivPlus);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
			convertView.setTag(viewHolder);
		}
		
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		// 排名处理
		setIndexValueAndColor(position, viewHolder.tvIndex);
		setPlusVisiable(position, viewHolder.ivPlus);
		
		RetailerOrderStatisticsDataItemVo item = (RetailerOrderStatisticsDataItemVo) internalListAdapter.getItem(position);
		ViewUtils.setText(viewHolder.tvName, item.getName());
		ViewUtils.setText(viewHolder.tvPrice, item.getPriceDesc(getActivity()));
		ViewUtils.setText(viewHolder.tvCount, item.getCountDesc());
		return convertView;
	}

	/**
	 * Entry point for pushing in a result from outside. A null vo is ignored and the current view
	 * is left as it is.
	 */
	public void toInitModelAndView(RetailerOrderStatisticsDataListVo vo) {
		if(vo != null) {
			showContent();
			toUpdateModelAndView(vo);
		}
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		debug("position=" + position);
		
		// Reads the adapter item one index before the clicked position, so a click at position 3
		// reads item 2. The jump only happens when that lookup is non-null.
		RetailerOrderStatisticsDataItemVo retailerOrderStatisticsDataItem = (RetailerOrderStatisticsDataItemVo) getInternalListAdapter().getItem(position - 1);
		if (retailerOrderStatisticsDataItem != null) {
			// Passes the board's current begin and end dates so that the search results cover the
			// same period as the board.
			Jumper.startCorpOrderSearchResultListFromCustomerActivity(getActivity(),
					retailerOrderStatisticsDataItem,
					getBeginDate(),
					getEndDate() );
		}
	}
}
