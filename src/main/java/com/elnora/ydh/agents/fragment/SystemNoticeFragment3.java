/*
 * Replaces the page-number fetches with time-bounded ones. A refresh loads the newest page. Load
 * more asks for items bounded by the last loaded item's modify time. A click marks the tapped
 * notice read when it is not yet marked. An update event swaps the changed item into the adapter.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.ListView;

import com.elnora.ydh.agents.event.SystemNoticeUpdateEvent;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * @Desc 系统通知NoticeFragment EventBus
 */

public class SystemNoticeFragment3 extends SystemNoticeFragment2 {

	@Override
	protected SystemNoticeVo doInBackgroundRefresh() {
		return getAppManager().getSystemNoticeVoBySinceTime(getPageSize());
	}

	/**
	 * 加载更多(以最后一条的修改时间为界)
	 */
	@Override
	public ArrayList<SystemNoticeItemVo> doInBackgroundLoadMore() {
		return getAppManager().getSystemNoticeByMaxTime(getPageSize(), getMaxTime());
	}

	/**
	 * Reads the modify time of the last item in the adapter's list. With an empty list, get(-1)
	 * throws, the exception is printed and null is passed as the bound.
	 */
	private Date getMaxTime() {
		Date maxTime = null;
		try {
			List<SystemNoticeItemVo> listData = (List<SystemNoticeItemVo>) getInternalListAdapter().getListData();
			int lastIndex = listData.size() - 1;
			SystemNoticeItemVo lastItem = listData.get(lastIndex);
			maxTime = lastItem.getModifyTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return maxTime;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, final long id) {
		super.onListItemClick(l, v, position, id);

		// The item is found by the row id after the base click handler has run. readSystemNotice
		// is called only when isMarkRead is false, so repeated taps do not record it again.
		SystemNoticeItemVo item = (SystemNoticeItemVo) getInternalListAdapter().getItemById(id);
		if (!item.isMarkRead()) {

			// 记录已读noticeId
			getAppManager().readSystemNotice(item);
		}
	}

	@Override
	protected boolean isWithEventBus() {
		// Returning true opts this fragment into the event bus, which is how
		// onEvent(SystemNoticeUpdateEvent) below gets called.
		return true;
	}

	/**
	 * 小圆点变灰
	 */
	public void onEvent(SystemNoticeUpdateEvent event) {
		// The event's item is handed to the adapter's replaceItem, then the list is redrawn so the
		// row's unread dot reflects the new state.
		getInternalListAdapter().replaceItem(event.getData());
		notifyDataSetChanged();
	}
}
