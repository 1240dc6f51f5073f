/*
 * Shows a notice straight away when the hosting SystemNoticeDetailActivity already holds its item:
 * after the views are set up, the content is shown and the item goes through toUpdateModelAndView.
 * With a null item, nothing is done here.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.SystemNoticeDetailActivity;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;

public class SystemNoticeDetailFragment2 extends SystemNoticeDetailFragment1 {

	@Override
	public void afterViews() {
		super.afterViews();
		toInitModelAndView();
	}

	private void toInitModelAndView() {
		SystemNoticeDetailActivity systemNoticeDetailActivity = getSystemNoticeDetailActivity();
		SystemNoticeItemVo systemNoticeItemVo = systemNoticeDetailActivity.getSystemNoticeItemVo();
		if(systemNoticeItemVo != null){
			showContent();
			toUpdateModelAndView(systemNoticeItemVo);
		}
	}
	
	/**
	 * Declared again because the superclass method of the same name is private and not visible
	 * here.
	 */
	private SystemNoticeDetailActivity getSystemNoticeDetailActivity() {
		return (SystemNoticeDetailActivity)getActivity();
	}


}
