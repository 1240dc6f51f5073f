/*
 * Keeps the agent notice list in step with pushes and read events. A new notice triggers a quiet
 * refresh and a reload of the unread count. A read event, from a broadcast or from the event bus,
 * finds the matching row by server id. The row is marked read in memory and the list is redrawn.
 * The change is then saved through a quiet background task.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.event.NoticeReadEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.vo.NoticeItem;

import java.util.List;

/**
 * 代理商的通知列表（主界面的通知标签和通知界面）。
 * 收到新通知时静默刷新并重新读取未读数量；通知被读过后把列表中的那一条标记为已读并保存到本地。
 */
public class NoticeFragment2 extends NoticeFragmentWithCore {

	/**
	 * 收到推送的新通知
	 */
	public void onReceiveNotice() {
		debug("onReceiveNotice");
		executeTaskRefreshQuiet();
		toLoadDataNoticeCount();
	}

	/**
	 * 通知已读（广播）
	 */
	public void onReceiveReadNotice(Long noticeId) {
		debug("onReceiveReadNotice noticeId=" + noticeId);
		NoticeItem item = findItemById(noticeId);
		// Only unread items change, so a repeated read event for the same notice does nothing.
		if (item != null && !item.isReaded()) {
			// Both read flags are set, isRead to 1 and isReaded to true, before the item is
			// redrawn and saved.
			item.setIsRead(1);
			item.setIsReaded(true);
			notifyDataSetChanged();
			UpdateNoticeTask task = new UpdateNoticeTask();
			task.item = item;
			executeTask(task);
		}
	}

	/**
	 * 通知详情读过通知后发出的事件
	 */
	public void onEventMainThread(NoticeReadEvent event) {
		debug("收到读通知的事件");
		NoticeItem data = event.getData();
		if (data != null) {
			// Events that carry no notice are ignored; a null id is handled inside findItemById.
			onReceiveReadNotice(data.getId());
		}
	}

	@Override
	protected boolean isWithEventBus() {
		return true;
	}

	/**
	 * 列表中服务器id相同的通知，没有时为null
	 */
	@SuppressWarnings("unchecked")
	private NoticeItem findItemById(Long noticeId) {
		// A null id, or no adapter yet, gives null. Otherwise the scan returns the first non-null
		// item with an equal id.
		if (noticeId == null || getInternalListAdapter() == null) {
			return null;
		}
		List<NoticeItem> listData = (List<NoticeItem>) getInternalListAdapter().getListData();
		if (listData != null) {
			for (NoticeItem item : listData) {
				if (item != null && noticeId.equals(item.getId())) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * 把已读状态保存到本地通知表
	 */
	private class UpdateNoticeTask extends BaseFragmentWithTaskCache.BaseQuietTask {

		private NoticeItem item;

		@Override
		protected boolean doInBackground() throws Exception {
			// The task runs quietly and its onSuccess is empty, so nothing on screen changes after
			// saving.
			getNoticeManager().updateNotice(item);
			return true;
		}

		@Override
		protected void onSuccess() {
		}
	}
}
