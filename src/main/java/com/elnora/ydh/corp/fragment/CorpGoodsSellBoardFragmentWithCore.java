/*
 * Shows a paged list of goods sales statistics filtered by date range and goods type. Every
 * refresh and load-more reads the filters from the CorpGoodsSellBoardSettingVo held by the host
 * CorpGoodsSellBoardActivity. A refresh asks getCorpManager for page 1 and returns the whole list
 * Vo, while load-more asks for the next page and keeps only its item list. Each row shows a
 * position-based index and plus icon, then the item's name, price and count.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.corp.CorpGoodsSellBoardActivity;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.GoodsSellStatisticsDataItemVo;

import java.util.ArrayList;
import java.util.Date;

public class CorpGoodsSellBoardFragmentWithCore extends BaseListFragment2{
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_goodssellboard_fragment;
	}
	
	@Override
	protected ArrayList doInBackgroundLoadMore() {
		// Only the page's item list is returned, to be appended below the rows already loaded;
		// getNextPage supplies the page number.
		return getCorpManager().getGoodsSellStatisticsDataListVo(getBeginDate(), 
				getEndDate(),getProductTypeId(), getNextPage(), getPageSize()).getItemList();
	}
	
	@Override
	protected Object doInBackgroundRefresh() {
		// A refresh always starts again from page 1, so any pages loaded earlier are replaced.
		return getCorpManager().getGoodsSellStatisticsDataListVo(getBeginDate(), 
				getEndDate(),getProductTypeId(), 1, getPageSize());
	}
	
	private CorpGoodsSellBoardActivity getCorpGoodsSellBoardActivity(){
		return (CorpGoodsSellBoardActivity)getActivity();
	}
	
	private Long getProductTypeId(){
		// The filters are read from the activity each time, so a changed setting takes effect on
		// the next refresh.
		return getCorpGoodsSellBoardSettingVo().getGoodsTypeId();
	}
	
	private Date getEndDate(){
		return getCorpGoodsSellBoardSettingVo().getEndDate();
	}
	
	private Date getBeginDate(){
		return getCorpGoodsSellBoardSettingVo().getBeginDate();
	}
	
	private CorpGoodsSellBoardSettingVo getCorpGoodsSellBoardSettingVo(){
		return getCorpGoodsSellBoardActivity().getCorpGoodsSellBoardSettingVo();
	}
	
	private void setCorpGoodsSellBoardSettingVo(CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo){
		getCorpGoodsSellBoardActivity().setCorpGoodsSellBoardSettingVo(corpGoodsSellBoardSettingVo);
	}
	
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// Each row is inflated once, and its five child views are kept in a ViewHolder tag for
		// reuse when the row is recycled.
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = inflate(R.layout.corp_goodssellboard_listitem_layout);
			viewHolder.tvIndex = (TextView) convertView.findViewById(R.id.tvIndex);
			viewHolder.ivPlus = (ImageView) convertView.findViewById(R.id.ivPlus);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
			
			convertView.setTag(viewHolder);
		} 
		
		ViewHolder viewHolder = (ViewHolder)convertView.getTag();
		
		// The index text and colour and the plus icon depend only on the row position, not on the
		// item data.
		setIndexValueAndColor(position, viewHolder.tvIndex);
		setPlusVisiable(position, viewHolder.ivPlus);
		
		GoodsSellStatisticsDataItemVo vo = (GoodsSellStatisticsDataItemVo)internalListAdapter.getItem(position);
		ViewUtils.setText(viewHolder.tvName, vo.getName());
		// The price text is built with the activity as context; the name and count come straight
		// from the item.
		ViewUtils.setText(viewHolder.tvPrice, vo.getPriceDesc(getActivity()));
		ViewUtils.setText(viewHolder.tvCount, vo.getCountDesc());
		
		return convertView;
	}
	
}
