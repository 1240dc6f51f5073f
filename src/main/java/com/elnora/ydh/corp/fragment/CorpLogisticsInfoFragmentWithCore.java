/*
 * Lists the tracking steps of one shipment in a single unpaged list, with pull-to-refresh off and
 * no loading of more items. The data is not fetched here. The "refresh" returns the KuaidiVo held
 * by the hosting CorpLogisticsInfoActivity, and each of its data items is a KuaidiItemVo drawn as
 * a context line and a time. Rows reuse a small holder kept in the view's tag.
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
import com.elnora.ydh.corp.CorpLogisticsInfoActivity;
import com.elnora.ydh.corp.o.vo.KuaidiItemVo;
import com.elnora.ydh.corp.o.vo.KuaidiVo;

import java.util.ArrayList;

public class CorpLogisticsInfoFragmentWithCore extends BaseListFragment2 {

	@Override
	public int getLayoutId() {
		return R.layout.corp_logistics_info_fragment;
	}

	@Override
	protected ArrayList doInBackgroundLoadMore() {
		// Returning null means there is never a further page to append.
		return null;
	}

	@Override
	protected void initViewListView(View root) {
		super.initViewListView(root);
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);// 禁止下拉更新
	}

	@Override
	protected int getPageSize() {
		return Integer.MAX_VALUE;
	}

	@Override
	protected Object doInBackgroundRefresh() {
		// Reads the KuaidiVo from the activity, so this fragment must be hosted by
		// CorpLogisticsInfoActivity or the cast fails.
		return (Object) getCorpLogisticsInfoActivity().getKuaidiVo();
	}

	private CorpLogisticsInfoActivity getCorpLogisticsInfoActivity() {
		return (CorpLogisticsInfoActivity) getActivity();
	}

	@Override
	protected ArrayList getListDataFromModel(Object t) {
		// The returned list must contain KuaidiItemVo items, because getViewItem casts each one to
		// that type.
		return ((KuaidiVo) t).getData();
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
		BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// TextViews are looked up once per new row and cached; recycled rows skip straight to
		// binding.
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = inflate(R.layout.corp_logistics_info_listitem_layout);

			viewHolder.tvContext = (TextView) convertView.findViewById(R.id.tvContext);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);

			convertView.setTag(viewHolder);
		}

		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		KuaidiItemVo item = (KuaidiItemVo) internalListAdapter.getItem(position);

		// A null item leaves the row's texts as they were, so a recycled row can keep the texts of
		// its earlier item.
		if (item != null) {
			ViewUtils.setText(viewHolder.tvContext, item.getContext());
			ViewUtils.setText(viewHolder.tvTime, item.getTimeDesc());
		}

		return convertView;
	}

	/**
	 * Caches the two TextViews of a tracking row in the view's tag, which avoids repeated
	 * findViewById calls.
	 */
	protected class ViewHolder {
		public TextView tvContext;
		public TextView tvTime;
	}
}
