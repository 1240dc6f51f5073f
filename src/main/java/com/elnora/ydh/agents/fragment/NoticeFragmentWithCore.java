/*
 * Base notice list. A refresh loads one page of notices through the notice manager. Each load-more
 * asks for a page bounded by the modify time of the last loaded row. A row shows a month header
 * only when it starts a new month compared with the row above. Tapping a row resolves it by
 * adapter id and opens its detail screen, and toLoadDataNoticeCount fetches the unread count for
 * the main screen's tab.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.MainActivityWithCore;
import com.elnora.ydh.agents.NoticeDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.NoticeCountVo;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.elnora.ydh.agents.o.vo.NoticeVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 通知列表的核心：先与服务器同步再从本地读取，按修改时间从新到旧，
 * 加载更多以最后一条的修改时间为界。同一个月的通知只在第一条上显示月份。
 * 点击打开通知详情。
 */
public class NoticeFragmentWithCore extends BaseListFragment2 {

	@Override
	public int getLayoutId() {
		return R.layout.notice_fragment;
	}

	@Override
	protected NoticeVo doInBackgroundRefresh() {
		// One page of getPageSize items is loaded. The result must be a NoticeVo, because
		// getListDataFromModel casts it to one.
		return getNoticeManager().getNoticeVoBySinceTime(getPageSize());
	}

	@Override
	public ArrayList<NoticeItem> doInBackgroundLoadMore() {
		// getMaxTime is null when nothing is loaded yet, and that null is passed on to the manager
		// as the bound.
		return getNoticeManager().readNoticeByMaxTime(getPageSize(), getMaxTime());
	}

	@Override
	protected ArrayList getListDataFromModel(Object object) {
		return ((NoticeVo) object).getItemList();
	}

	/**
	 * 已加载的最后一条通知的修改时间；列表为空时为null
	 */
	@SuppressWarnings("unchecked")
	private Date getMaxTime() {
		Date maxTime = null;
		try {
			List<NoticeItem> listData = (List<NoticeItem>) getInternalListAdapter().getListData();
			// An empty list makes get(-1) throw, and a missing adapter or list throws too. Both
			// cases land in the catch and return null.
			NoticeItem lastItem = listData.get(listData.size() - 1);
			maxTime = lastItem.getModifyTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return maxTime;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, final long id) {
		onEvent(new Runnable() {
			@Override
			public void run() {
				// The item is resolved by the row id rather than the position, then handed with
				// its id to the detail screen.
				NoticeItem item = (NoticeItem) getInternalListAdapter().getItemById(id);
				jumpToNoticeDetailActivity(item);
			}
		}, "onListItemClickNotice");
	}

	protected void jumpToNoticeDetailActivity(NoticeItem item) {
		NoticeDetailActivity.toHereFromFragment(this, item.getId(), item);
	}

	/**
	 * 两条通知是否在同一个月（按排序时间）
	 */
	protected boolean isInSameMonth(NoticeItem item, NoticeItem preItem) {
		Date date = item.getOrderByTime();
		Date preDate = preItem.getOrderByTime();
		// If either date is missing, the pair counts as different months, so the row shows a
		// header.
		if (date == null || preDate == null) {
			return false;
		}
		return DateUtils.isSameMonth(date.getTime(), preDate.getTime());
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		if (convertView == null) {
			NoticeViewHolder viewHolder = new NoticeViewHolder();
			convertView = inflate(R.layout.notice_fragment_item);
			viewHolder.tvTitleTime = (TextView) convertView.findViewById(R.id.tvTitleTime);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			viewHolder.tvDisplayType = (TextView) convertView.findViewById(R.id.tvDisplayType);
			viewHolder.tvCreateTimeDesc = (TextView) convertView.findViewById(R.id.tvCreateTimeDesc);
			viewHolder.llHeader = (LinearLayout) convertView.findViewById(R.id.llHeader);
			viewHolder.ivIsRead = (ImageView) convertView.findViewById(R.id.ivIsRead);
			viewHolder.attachment = (ImageView) convertView.findViewById(R.id.attachment);
			convertView.setTag(viewHolder);
		}
		NoticeViewHolder viewHolder = (NoticeViewHolder) convertView.getTag();
		NoticeItem item = (NoticeItem) internalListAdapter.getItem(position);

		// 第一条和换月的那一条显示月份
		boolean showHeader = true;
		// For example, notices dated March 5, March 2 and February 28 show headers at positions 0
		// and 2. Position 1 hides its header because it shares March with position 0.
		if (position > 0) {
			NoticeItem preItem = (NoticeItem) internalListAdapter.getItem(position - 1);
			showHeader = !isInSameMonth(item, preItem);
		}
		// Both branches set visibility because a recycled row may still carry the other state.
		if (showHeader) {
			viewHolder.llHeader.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvTitleTime, item.getTimeYearMonthDesc());
		} else {
			viewHolder.llHeader.setVisibility(View.GONE);
		}

		// The unread marker shows only for unread items, and the attachment icon only when the
		// item has one. Both are set on every bind because rows are reused.
		viewHolder.ivIsRead.setVisibility(item.isReaded() ? View.GONE : View.VISIBLE);
		viewHolder.attachment.setVisibility(item.hasAttachment() ? View.VISIBLE : View.GONE);

		ViewUtils.setText(viewHolder.tvTitle, item.getTitle());
		ViewUtils.setText(viewHolder.tvDisplayType, item.getDisplayType());
		ViewUtils.setText(viewHolder.tvCreateTimeDesc, item.getCreateTimeDesc());
		return convertView;
	}

	/**
	 * 重新读取未读通知数量，显示在主界面的通知标签上
	 */
	public void toLoadDataNoticeCount() {
		executeTask(new LoadNoticeCountTask());
	}

	private class LoadNoticeCountTask extends BaseFragmentWithTaskCache.BaseQuietTask {

		private NoticeCountVo noticeCountVo;

		@Override
		protected boolean doInBackground() throws Exception {
			noticeCountVo = getNoticeManager().getNoticeCountVoFromMemoryElseFromNetwork();
			return true;
		}

		@Override
		protected void onSuccess() {
			// Only MainActivityWithCore has the tab. In any other host, or with a null count,
			// nothing is shown.
			Activity activity = getActivity();
			// 通知列表也可能在主界面之外（通知界面）显示
			if (activity instanceof MainActivityWithCore && noticeCountVo != null) {
				((MainActivityWithCore) activity).setNoticeCount(noticeCountVo.getCount());
			}
		}
	}

	private static class NoticeViewHolder {
		/**
		 * Views of one notice row, found once when the row is inflated and kept in its tag.
		 */
		TextView tvTitleTime;
		TextView tvTitle;
		TextView tvDisplayType;
		TextView tvCreateTimeDesc;
		LinearLayout llHeader;
		ImageView ivIsRead;
		ImageView attachment;
	}
}
