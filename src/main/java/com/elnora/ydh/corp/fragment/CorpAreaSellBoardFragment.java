/*
 * Shows a paged list of sales statistics by area, with rows fetched from the corp manager. Every
 * query reads its filters (begin and end date, and country, province, city and district ids) from
 * the hosting CorpAreaSellBoardActivity, so the fragment keeps no filter state of its own. A
 * refresh loads page 1 as a full AreaStatisticsDataListVo, while load-more fetches getNextPage and
 * returns only the item list. toInitModelAndView lets a caller supply data that was already
 * fetched.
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
import com.elnora.ydh.corp.CorpAreaSellBoardActivity;
import com.elnora.ydh.corp.o.vo.AreaStatisticsDataItemVo;
import com.elnora.ydh.corp.o.vo.AreaStatisticsDataListVo;

import java.util.ArrayList;
import java.util.Date;

public class CorpAreaSellBoardFragment extends BaseListFragment2{

	@Override
	protected ArrayList doInBackgroundLoadMore() {
		// Only the item list is returned here, for the base list to append; the filters are read
		// again from the activity on each call.
		return getCorpManager().getAreaStatisticsDataListVo(getBeginDate(), getEndDate(), getProvinceId(),getCityId(),getDistrictId(), getNextPage(), getPageSize(), getCountryId()).getItemList();
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_area_sell_board_fragment;
	}

	@Override
	protected Object doInBackgroundRefresh() {
		// Refresh always asks for page 1 and returns the whole list object, not just its items.
		return getCorpManager().getAreaStatisticsDataListVo(getBeginDate(), getEndDate(), getProvinceId(),getCityId(),getDistrictId(), 1, getPageSize(), getCountryId());
	}
	
	private CorpAreaSellBoardActivity getCorpAreaSellBoardActivity(){
		// The host must be a CorpAreaSellBoardActivity, or this cast throws ClassCastException.
		return (CorpAreaSellBoardActivity) getActivity();
	}

	private Long getDistrictId() {
		return getCorpAreaSellBoardActivity().getDistrictId();
	}

	private Long getCityId() {
		return getCorpAreaSellBoardActivity().getCityId();
	}

	private Long getProvinceId() {
		return getCorpAreaSellBoardActivity().getProvinceId();
	}

	private Date getEndDate() {
		return getCorpAreaSellBoardActivity().getEndDate();
	}

	private Date getBeginDate() {
		return getCorpAreaSellBoardActivity().getBeginDate();
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		ViewHolder viewHolder;
		// Row views are reused: a new view is inflated and its children cached in a ViewHolder
		// only when convertView is null.
		if (convertView == null) {
			viewHolder = new  ViewHolder();
			convertView = inflate(R.layout.corp_areasellboard_listitem_layout);
			viewHolder.tvIndex = (TextView) convertView.findViewById(R.id.tvIndex);
			viewHolder.ivPlus = (ImageView) convertView.findViewById(R.id.ivPlus);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Index text, colour and plus-icon visibility depend only on the position, so they are
		// reset on every bind, including for reused views.
		setIndexValueAndColor(position, viewHolder.tvIndex);
		setPlusVisiable(position, viewHolder.ivPlus);
		
		// The adapter's items are expected to be AreaStatisticsDataItemVo.
		AreaStatisticsDataItemVo areaStatisticsDataItemVo = (AreaStatisticsDataItemVo) internalListAdapter.getItem(position);
		ViewUtils.setText(viewHolder.tvName, areaStatisticsDataItemVo.getName());
		ViewUtils.setText(viewHolder.tvPrice, areaStatisticsDataItemVo.getPriceDesc(getActivity()));
		ViewUtils.setText(viewHolder.tvCount, areaStatisticsDataItemVo.getCountDesc());
		return convertView;
	}


	public Long getCountryId() {
		return getCorpAreaSellBoardActivity().getCountryId();
	}

	public void toInitModelAndView(AreaStatisticsDataListVo data) {
		// Null data is ignored, and the current page state is left as it is.
		if (data != null) {
			showContent();
			toUpdateModelAndView(data);
		}
	}
	
	protected class ViewHolder {
		public ImageView ivPlus;
		public TextView tvIndex;
		public TextView tvName;
		public TextView tvPrice;
		public TextView tvCount;
	}
}
