/*
 * Extends the notice list so that each refresh that returns items posts an event carrying the
 * first item. It also asks the app manager to recount unread notices and post the count. A refresh
 * with no items does neither.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.event.SystemNoticeGotFirstItemEvent;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;

/**
 * 
 * @Desc 系统通知NoticeFragment 放一些无关紧要的代码
 */

public class SystemNoticeFragment extends SystemNoticeFragment3 {

	@Override
	protected void onSuccessRefresh(Object t) {
		super.onSuccessRefresh(t);
		if (hasItems()) {
			// 获得最新一条数据
			SystemNoticeGotFirstItemEvent event = new SystemNoticeGotFirstItemEvent();
			event.setData(getSystemNotice().getFirstItem());
			postEvent(event);

			// 有数据更新 重新获取未读数据
			getAppManager().getUnreadSystemNoticeCountAndPost();
		}
	}

	private boolean hasItems() {
		return this.getSystemNotice().hasItems();
	}

	protected SystemNoticeVo getSystemNotice() {
		// The model is whatever the refresh in SystemNoticeFragment3 returned, which is a
		// SystemNoticeVo. hasItems dereferences it, so it relies on the refresh having stored a
		// non-null model.
		return (SystemNoticeVo) getModel();
	}

}
