/*
 * Lists monthly sales statistics. A refresh fetches page 1 with a fixed size of 12 and returns the
 * whole MonthStatisticsDataListVo, while load-more fetches the base class's next page at its page
 * size and returns only the item list. Rows are drawn by the compact layout chosen in getViewItem.
 * toInitModelAndView lets a caller push data it already holds and show it without a load.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.corp.o.vo.MonthStatisticsDataItemVo;
import com.elnora.ydh.corp.o.vo.MonthStatisticsDataListVo;

import java.util.ArrayList;

/**
 * 月销统计列表Fragment
 */
public class CorpSellMonthlyBoardFragment extends BaseListFragment2{
	
	/**
	 * tvMonthDate is filled only by the fuller row layout. It stays null in holders built for the
	 * compact layout.
	 */
	protected class ViewHolder{
		public TextView tvMonth;
		public TextView tvMonthDate;
		public TextView tvPrice;
		public TextView tvCount;
	} 
	@Override
	public int getLayoutId() {
		return R.layout.corp_sellmonthlyboard_fragment;
	}
	@Override
	protected ArrayList doInBackgroundLoadMore() {
		// The next page and page size come from the base class's paging state.
		MonthStatisticsDataListVo monthStatisticsDataListVo = getCorpManager().getMonthStatisticsDataListVo(getNextPage(), getPageSize());
		return monthStatisticsDataListVo.getItemList();
	}

	@Override
	protected Object doInBackgroundRefresh() {
		// The size here is fixed at 12 and does not follow getPageSize. For example, with a page
		// size of 20, refresh still asks for 12 entries.
		MonthStatisticsDataListVo monthStatisticsDataListVo = getCorpManager().getMonthStatisticsDataListVo(1, 12);
		return monthStatisticsDataListVo;
	}
	
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		return getViewItemCorpSellmonthlyboardListitemLayout2(position, convertView, parent, internalListAdapter);
	}
	
	/**
	 * The compact row fills month, price and count. Each recycled view keeps the holder it was
	 * created with.
	 */
	protected View getViewItemCorpSellmonthlyboardListitemLayout2(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// 初始化视图
		if(convertView == null){
			// 初始化ViewHolder
			ViewHolder viewHolder = new ViewHolder();
			convertView = inflate(R.layout.corp_sellmonthlyboard_listitem_layout_2);//初始化item布局
			viewHolder.tvMonth = (TextView) convertView.findViewById(R.id.tvMonth);
			viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder)convertView.getTag();
		MonthStatisticsDataItemVo monthStatisticsDataItemVo = (MonthStatisticsDataItemVo) internalListAdapter.getItem(position);
		ViewUtils.setText(viewHolder.tvMonth, monthStatisticsDataItemVo.getMonthDesc());
		// The price text is formatted with the activity as context.
		ViewUtils.setText(viewHolder.tvPrice, monthStatisticsDataItemVo.getPriceDesc(getActivity()));
		ViewUtils.setText(viewHolder.tvCount, monthStatisticsDataItemVo.getCountDesc());
		return convertView;
	}
	
	/**
	 * A fuller row layout that also fills tvMonthDate. The holder reuse works the same way as in
	 * the compact version.
	 */
	protected View getViewItemCorpSellmonthlyboardListitemLayout(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// 初始化视图
		if(convertView == null){
			// 初始化ViewHolder
			ViewHolder viewHolder = new ViewHolder();
			convertView = inflate(R.layout.corp_sellmonthlyboard_listitem_layout);//初始化item布局
			viewHolder.tvMonth = (TextView) convertView.findViewById(R.id.tvMonth);
			viewHolder.tvMonthDate = (TextView) convertView.findViewById(R.id.tvMonthDate);
			viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder)convertView.getTag();
		MonthStatisticsDataItemVo monthStatisticsDataItemVo = (MonthStatisticsDataItemVo) internalListAdapter.getItem(position);
		ViewUtils.setText(viewHolder.tvMonth, monthStatisticsDataItemVo.getMonthDesc());
		ViewUtils.setText(viewHolder.tvMonthDate, monthStatisticsDataItemVo.getMonthDateDesc());
		ViewUtils.setText(viewHolder.tvPrice, monthStatisticsDataItemVo.getPriceDesc(getActivity()));
		ViewUtils.setText(viewHolder.tvCount, monthStatisticsDataItemVo.getCountDesc());
		return convertView;
	}
	/**
	 * 初始化界面和数据
	 */
	public void toInitModelAndView(MonthStatisticsDataListVo monthStatisticsDataListVo) {
		// Null data leaves the screen as it was. Otherwise the content is shown first, then the
		// model and views are updated.
		if(monthStatisticsDataListVo != null){
			showContent();
			toUpdateModelAndView(monthStatisticsDataListVo);
		}
	}

}
