/*
 * Notice list that registers with the event bus; on a notice update or read event it puts the
 * event's item into the adapter and redraws the list. onRefreshNotices lets other code start a
 * refresh task.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.elnora.ydh.agents.event.NoticeReadEvent;
import com.elnora.ydh.agents.event.NoticeUpdateEvent;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;

public class CorpNoticeFragment extends CorpNoticeFragment3{

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		View v = super.getViewItem(position, convertView, parent, internalListAdapter);
		return v;
	}

	/**
	 * 接收到通知更新的事件
	 * 
	 * @param event
	 */
	public void onEventMainThread(NoticeUpdateEvent event) {
		debug("收到通知更新的事件");
		getInternalListAdapter().replaceItem(event.getData());
		notifyDataSetChanged();
	}

	public void onEventMainThread(NoticeReadEvent event) {
		debug("收到读通知的事件");
		getInternalListAdapter().replaceItem(event.getData());
		notifyDataSetChanged();
	}

	@Override
	protected boolean isWithEventBus() {
		// Returning true enables event bus delivery, which the two onEventMainThread handlers
		// depend on.
		return true;
	}
	
	public void onRefreshNotices() {
		executeTask(new RefreshNoticesTask());
	}
	
	class RefreshNoticesTask extends BaseListFragmentWithCore2.TaskRefresh{

		/**
		 * Overridden with an empty body, so this refresh skips the base task's pre-execute step.
		 */
		@Override
		protected void onPreExecute() {
		}
		
	}

}
