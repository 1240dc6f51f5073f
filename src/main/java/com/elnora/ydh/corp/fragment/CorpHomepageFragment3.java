/*
 * Counts the order-message child fragment, as well as the notice child, toward loaded data. A
 * resume then reloads only the summary when neither child has data, instead of checking only the
 * notice child as the parent class does.
 */
package com.elnora.ydh.corp.fragment;

public class CorpHomepageFragment3 extends CorpHomepageFragment1 {

	@Override
	public boolean isDataLoaded() {
		return super.isDataLoaded() || isOrderMessageAndNoticeDataLoaded();
	}

	/**
	 * 判断订单消息和公告是否已经加载
	 * @return
	 */
	private boolean isOrderMessageAndNoticeDataLoaded() {
		// Either child having data is enough, so the summary is not refreshed while one of them is
		// still empty.
		return isCorpNoticeFragmentInHomePageDataLoaded() || isOrderMessageDataLoaded();
	}
	
	/**
	 * 判断订单消息是否已经加载
	 * @return
	 */
	protected boolean isOrderMessageDataLoaded() {
		// A null lookup (the child fragment was never added) counts as not loaded rather than
		// throwing.
		if (isCorpMainOrderMessageFragmentExist()) {
			CorpMainOrderMessageFragment corpMainOrderMessageFragment = getCorpMainOrderMessageFragment();
			return corpMainOrderMessageFragment.isDataLoaded();
		} else {
			return false;
		}
	}
	
	
	/**
	 * 主页订单统计是否已经存在
	 * @return
	 */
	private boolean isCorpMainOrderMessageFragmentExist() {
		return getCorpMainOrderMessageFragment() != null;
	}
	
	@Override
	protected void onResumeAction() {
		if (!isDataLoaded()) {					// 如果整体数据未加载，加载整体数据
			debug("数据未加载");
			toRefreshView();
		} else {								// 如果整体数据已经加载
			debug("数据已加载");
			// Unlike the parent class, this also skips the summary refresh when only the
			// order-message child has data.
			if (!isOrderMessageAndNoticeDataLoaded()) {			// 如果首页通知未加载，加载首页通知
				debug("首页通知数据未加载");
				toRefreshSummary();
			} else {
				debug("首页通知数据已加载");
			}
		}
	};
}
