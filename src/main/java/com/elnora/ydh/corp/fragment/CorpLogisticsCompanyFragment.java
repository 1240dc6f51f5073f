/*
 * Presents the logistics company list fetched by the app manager as one unpaged list, with
 * pull-to-refresh turned off. Each row shows the company name. Tapping a row returns that
 * LogisticsQueryLogisticsCompanyListVo to the caller as a result extra and closes the screen.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.fragment.BaseListFragment3;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.LogisticsQueryLogisticsCompanyListDataVo;
import com.elnora.ydh.agents.o.vo.LogisticsQueryLogisticsCompanyListVo;

import java.util.ArrayList;

public class CorpLogisticsCompanyFragment extends BaseListFragment3 {
	/**
	 * Key under which the chosen company is put in the result Intent; a caller reads the extra
	 * back with this key.
	 */
	public static final String LOGISTICS_QUERY_LOGISTICS_COMPANY_LIST_VO = "logisticsQueryLogisticsCompanyListVo";

	@Override
	protected void initViewListView(View root) {
		super.initViewListView(root);
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);// 禁止下拉更新
	}

	@Override
	protected int getPageSize() {
		// Integer.MAX_VALUE, the largest int, is used as the page size, so no real list length
		// reaches it.
		return Integer.MAX_VALUE;
	}

	@Override
	protected void bindViewItem(int position, View convertView, ViewGroup parent,
		BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
		LogisticsQueryLogisticsCompanyListVo item = (LogisticsQueryLogisticsCompanyListVo) internalListAdapter.getItem(position);
		ViewUtils.setText(viewHolder.tvName, item.getName());
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id, Object item) {
		// The base handling runs first; after that, the tapped item is returned and the screen
		// finishes.
		super.onListItemClick(l, v, position, id, item);

		LogisticsQueryLogisticsCompanyListVo logisticsQueryLogisticsCompanyListVo = (LogisticsQueryLogisticsCompanyListVo) item;

		Intent data = new Intent();
		data.putExtra(LOGISTICS_QUERY_LOGISTICS_COMPANY_LIST_VO, logisticsQueryLogisticsCompanyListVo);
		// The result is set before finish so that the caller receives RESULT_OK with the selected
		// company.
		setResult(Activity.RESULT_OK, data);
		finish();

	}

	@Override
	protected ArrayList getListDataFromModel(Object t) {
		// The response wrapper's data is cast to a raw ArrayList of company items, which
		// bindViewItem casts back per row.
		return (ArrayList) ((LogisticsQueryLogisticsCompanyListDataVo) t).getData();
	}

	@Override
	protected Object doInBackgroundRefresh() {
		return getAppManager().logisticsQueryLogisticsCompanyList();
	}
}
