/*
 * Fills the list at once from a SystemNoticeVo already held by the host SystemNoticeActivity,
 * after the base views are set up. If the activity holds none, the view is left for the normal
 * loading flow.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.SystemNoticeActivity;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;

/**
 * 
 * @Desc 系统通知NoticeFragment 初始化model&view
 */

public class SystemNoticeFragment2 extends SystemNoticeFragment1 {

	@Override
	public void afterViews() {
		super.afterViews();
		toInitModelAndView();
	}

	/**
	 * 有缓存初始化
	 */
	private void toInitModelAndView() {
		SystemNoticeActivity activity = getSystemNoticeActivity();
		SystemNoticeVo systemNoticeVo = activity.getSystemNoticeVo();
		if (systemNoticeVo != null) {
			showContent();
			toUpdateModelAndView(systemNoticeVo);
		}
	}

	/**
	 * 获取activity引用
	 */
	private SystemNoticeActivity getSystemNoticeActivity() {
		// Assumes the hosting activity is a SystemNoticeActivity; under any other host the cast
		// throws.
		return (SystemNoticeActivity) getActivity();
	}
}
