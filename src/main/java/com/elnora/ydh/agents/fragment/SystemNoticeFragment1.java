/*
 * Core of the system notice list: it supplies the layout, the page-numbered fetches for refresh
 * and load more, how the list is read from the model, and how a row is drawn. Each row shows an
 * unread dot, a title and a time text. A year-month header appears above a row only when that row
 * starts a new month. Tapping a row opens the notice detail screen for that row's id.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SystemNoticeDetailActivity;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;

import java.util.ArrayList;

/**
 * 
 * @Desc 系统通知NoticeFragment 最核心的代码
 */

public class SystemNoticeFragment1 extends BaseListFragment2 {

	@Override
	public int getLayoutId() {
		return R.layout.system_notice_fragment;
	}

	@Override
	public ArrayList<SystemNoticeItemVo> doInBackgroundLoadMore() {
		// getNextPage and getPageSize come from the base list; load more asks for the next page
		// and keeps only its item list.
		return getAppManager().getSystemNoticeList(getNextPage(), getPageSize()).getItems();
	}

	@Override
	protected SystemNoticeVo doInBackgroundRefresh() {
		// A refresh always asks for page 1, so it replaces the list from the start rather than
		// appending.
		return getAppManager().getSystemNoticeList(1, getPageSize());
	}

	@Override
	protected ArrayList getListDataFromModel(Object model) {
		return ((SystemNoticeVo) model).getItems();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, final long id) {
		// The jump runs through onEvent with a fixed tag rather than being called directly; id is
		// final so the Runnable can capture it.
		onEvent(new Runnable() {
			@Override
			public void run() {
				jumpToSystemNoticeDetailActivity(id);
			}
		}, "onListItemClickSystemNotice");
	}

	protected void jumpToSystemNoticeDetailActivity(long id) {
		SystemNoticeDetailActivity.toHereFromFragment(this, id);
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter listAdapter) {
		// A holder is built only when the list has no recycled row; in both cases the holder is
		// then read back from the view's tag, so a recycled row reuses its earlier lookups.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflate(R.layout.system_notice_listitem_layout);

			holder.ivIsRead = (ImageView) convertView.findViewById(R.id.ivIsRead);
			holder.tvTitleTime = (TextView) convertView.findViewById(R.id.tvTitleTime);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.tvCreateTimeDesc = (TextView) convertView.findViewById(R.id.tvCreateTimeDesc);
			holder.llHeader = (LinearLayout) convertView.findViewById(R.id.llHeader);
			convertView.setTag(holder);
		}

		holder = (ViewHolder) convertView.getTag();
		SystemNoticeItemVo item = (SystemNoticeItemVo) listAdapter.getItem(position);

		// 处理是否已读
		if (item.isRead()) {
			holder.ivIsRead.setVisibility(View.GONE);
		} else {
			holder.ivIsRead.setVisibility(View.VISIBLE);
		}

		// 处理标题/时间显示
		if (position == 0) {
			holder.llHeader.setVisibility(View.VISIBLE);
			ViewUtils.setText(holder.tvTitleTime, item.getTimeYearMonthDesc());
		} else {
			// 判断上个ListItem
			SystemNoticeItemVo preItem = (SystemNoticeItemVo) listAdapter.getItem(position - 1);
			boolean isSameMonth = DateUtils.isSameMonth(item.getCreateTimeInMillisecond(),
					preItem.getCreateTimeInMillisecond());
			if (isSameMonth) {
				holder.llHeader.setVisibility(View.GONE);
			} else {
				holder.llHeader.setVisibility(View.VISIBLE);
				ViewUtils.setText(holder.tvTitleTime, item.getTimeYearMonthDesc());
			}
		}

		ViewUtils.setText(holder.tvTitle, item.getTitle());
		ViewUtils.setText(holder.tvCreateTimeDesc, item.getCreateTimeDesc());

		return convertView;
	}

	/**
	 * Caches the looked-up child views of one row layout, stored as that row's tag.
	 */
	class ViewHolder {

		public ImageView ivIsRead;
		public TextView tvTitleTime;
		public TextView tvTitle;
		public TextView tvCreateTimeDesc;
		public LinearLayout llHeader;
	}
}
