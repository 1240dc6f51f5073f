/*
 * Takes the notice straight from the hosting activity instead of loading it by id from the notice
 * manager. On success it refreshes the model and view.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.o.vo.NoticeItem;

public class NoticeDetailFragmentWithCache extends NoticeDetailFragmentWithCore {
	@Override
	public Object doInBackgroundLoadData() {
		return getNoticeDetailActivity().getNotice();
	}

	@Override
	protected void onSuccessLoadData(Object model) {
		try {
			debug("onSuccessLoadData");
			toUpdateModelAndView(model);
			NoticeItem vo = (NoticeItem) model;
			// Only a notice not yet marked read is saved and broadcast. This override does not
			// call the inherited onSuccessLoadData, so onReadNoticeDetail is not run on this path.
			if (!vo.isMarkRead()) {
				vo.setMarkRead(true);
				getNoticeManager().updateNotice(vo);
				sendLocalBroadcastReadNotice(vo.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
