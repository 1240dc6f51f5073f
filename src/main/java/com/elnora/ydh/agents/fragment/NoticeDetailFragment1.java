/*
 * Changes how the notice detail screen with download support reports a notice as read: it posts a
 * NoticeReadEvent instead of sending a local broadcast.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.event.NoticeReadEvent;
import com.elnora.ydh.agents.o.vo.NoticeItem;

public class NoticeDetailFragment1 extends NoticeDetailFragmentWithDownloadProgress {
	@Override
	protected void onReadNoticeDetail() {
		if (!getNoticeDetailActivity().isRead()) {
			NoticeReadEvent event = new NoticeReadEvent();
			NoticeItem model = (NoticeItem) this.getModel();
			// Both read flags are set on the model before it is posted, so subscribers get the
			// notice already marked read.
			model.setIsRead(1);
			model.setIsReaded(true);
			event.setData(model);
			postEvent(event);
		}
	}
}
